/*
 * Passes each emission of the sync-data flow to a new `SyncDataStateHandler`, suspending until the
 * flow completes or the coroutine is cancelled.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class SyncDataCollector(
    private val chatScreen: ChatFragment
) {
    internal suspend fun collect(scope: CoroutineScope) {
        chatScreen.getChatViewModel().messagesSyncDataStateFlow.collect {
            SyncDataStateHandler(chatScreen).handle(it)
        }
    }
}
