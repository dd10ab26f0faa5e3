/*
 * Returns the data of the pinner repository's last-message lookup for the chat, passing true.
 */
package app.chat.messages2

internal suspend fun observeChatUnreadCountCoroutine(chatId: String) =
    ChatMessageHelper.messagePinner().repository.getLastMessage2(null, chatId, true).data
