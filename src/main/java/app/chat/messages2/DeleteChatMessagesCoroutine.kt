/*
 * Deletes downloaded media for a chat and visitor through the searcher's repository.
 */
package app.chat.messages2

internal suspend fun deleteChatMessagesCoroutine(chatId: String, visitorId: String) {
    ChatMessageHelper.messageSearcher().repository.deleteDownloadedMedia(chatId, visitorId)
}
