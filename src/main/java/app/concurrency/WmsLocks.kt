package app.concurrency

import kotlinx.coroutines.sync.Mutex

/**
 * The real-time channel's message lock: held while one pushed message is handled (WmsMessageHandler),
 * so they are handled one at a time. The message lock (app.coroutines.ChatMutex) is taken inside it.
 */
object WmsLocks {
    @JvmField
    val mutex = Mutex()
}
