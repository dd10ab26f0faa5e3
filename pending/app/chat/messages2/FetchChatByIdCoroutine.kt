package app.chat.messages2

/**
 * The fetched result is not returned, so callers get only Unit.
 */
internal suspend fun fetchChatByIdCoroutine(chatId: String) {
    ChatMessageHelper.messageLoader.repository.getService().fetchChatById(chatId)
}
