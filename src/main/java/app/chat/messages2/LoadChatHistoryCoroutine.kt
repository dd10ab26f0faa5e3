/*
 * Returns the data field of the status-updater repository's getTempChatId result for a chat.
 */
package app.chat.messages2

internal suspend fun loadChatHistoryCoroutine(chatId: String) =
    ChatMessageHelper.messageStatusUpdater().repository.getTempChatId(chatId).data
