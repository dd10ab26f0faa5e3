/*
 * Asks the reply handler's repository to load metadata for the chat ID.
 */
package app.chat.messages2

internal suspend fun deleteChatHistoryCoroutine(chatId: String) {
    ChatMessageHelper.messageReplyHandler().repository.loadMetaFor(chatId)
}
