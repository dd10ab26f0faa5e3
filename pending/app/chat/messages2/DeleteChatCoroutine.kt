package app.chat.messages2

import app.message.MessageType

/**
 * The body runs searchMessages with the chat id and statusUpdate, nothing else.
 */
internal suspend fun deleteChatCoroutine(
    chatId: String,
    statusUpdate: MessageType
) {
    ChatMessageHelper.messageSearcher.searchMessages(chatId, statusUpdate)
}
