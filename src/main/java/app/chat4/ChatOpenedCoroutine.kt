package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The server took the visitor back into the conversation (ChatStartCallback): the chat is read
 * again, its start-chat callbacks hear it (FetchChatSuspend), and the screen shows it.
 */
class ChatOpenedCoroutine(
    private val fragment: ChatFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.fetchChat()
        suspendCoroutineUninterceptedOrReturn<Any?> { fragment.restartConversation(null, it) }
    }
}
