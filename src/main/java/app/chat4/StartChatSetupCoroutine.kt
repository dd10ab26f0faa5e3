/*
 * Prepares a chat screen by loading the waiting chat and setting up the view, then starts five
 * collectors and observers in the fragment's lifecycle scope, so they end with that lifecycle.
 */
package app.chat4

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun startChatSetupCoroutine(fragment: ChatFragment) {
    fragment.loadWaitingChat()
    fragment.setupChatViewAsync(fragment.conversationId, fragment.chatId)
    val scope = fragment.lifecycleScope
    scope.launch { MessagesCollector(fragment).collect(this) }
    scope.launch { SyncDataCollector(fragment).collect(this) }
    scope.launch { dataTransferObserver(fragment) }
    scope.launch { replyMessageObserver(fragment) }
    scope.launch { fragment.AwaitEditMessageCoroutine() }
}
