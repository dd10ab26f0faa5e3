package app.chat.messages2

import obrevel.MessageScrollTarget

internal class ConversationInsertTask(
    private val chatId: String?,
    private val convId: String?,
    private val senderId: String?,
    private val senderName: String?,
    private val text: String?,
    private val timestamp: Long?,
    private val notify: Boolean,
) {

    suspend fun execute() {
        // Always scrolls to the bottom with a null strategy; null ids and text are passed on
        // unchecked.
        MessagesUtil.attachmentLazy.value.messages.saveConversation(
            chatId = chatId,
            convId = convId,
            senderId = senderId,
            senderName = senderName,
            text = text,
            timestamp = timestamp,
            strategy = null,
            notify = notify,
            target = MessageScrollTarget.Bottom
        )
    }
}
