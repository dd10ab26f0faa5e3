package app.chat5

import events.ChatEventHandler
import kotlinx.coroutines.sync.withLock
import locks.ChatLock
import java.util.Hashtable

/**
 * Hands the payload to the history clearing while holding the chat lock.
 */
internal class ChatHistoryClearer(private val input: Hashtable<String, Any?>) {
    internal suspend fun run() {
        ChatLock.mutex.withLock {
            // Holding ChatLock keeps clearing from interleaving with other chat updates that take
            // the same mutex.
            ChatEventHandler.clearHistory(input)
        }
    }
}
