/*
 * Hands a chat ID and a MessageType to the message searcher's searchMessages, either as a plain
 * suspend call or through a wrapper class usable as a suspend (CoroutineScope) -> Unit block.
 */
package app.chat.messages2

import app.message.MessageType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun deleteChatCoroutine(
    chatId: String,
    statusUpdate: MessageType
) {
    ChatMessageHelper.messageSearcher().searchMessages(chatId, statusUpdate)
}

/** [deleteChatCoroutine] in the class form its Java caller launches. */
internal class DeleteChatCoroutine(
    private val chatId: String,
    private val statusUpdate: MessageType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the two stored values are forwarded unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = deleteChatCoroutine(chatId, statusUpdate)
}
