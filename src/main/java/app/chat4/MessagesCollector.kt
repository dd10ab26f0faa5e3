/*
 * Hands each emission of the view model's messages flow to a fresh `MessagesStateHandler`,
 * suspending until the flow completes or the calling coroutine is cancelled.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class MessagesCollector(
    private val chatScreen: ChatFragment
) {
    internal suspend fun collect(scope: CoroutineScope) {
        chatScreen.getChatViewModel().messagesStateFlow.collect { messages ->
            MessagesStateHandler(chatScreen).handle(messages)
        }
    }
}
