/*
 * Saves one conversation message through the messages layer, either launched as a coroutine block
 * or called directly. Both constructors build the same task, and invoke ignores its scope, so
 * launching it and calling execute have the same effect. The saved entry always asks for a scroll
 * to the bottom.
 */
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
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The class form ChatMessageHelper.updateChat launches. */
    constructor(
        chatId: String?, convId: String?, senderId: String?, senderName: String?, text: String?, timestamp: Long?,
        notify: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(chatId, convId, senderId, senderName, text, timestamp, notify)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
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
