package app.coroutines

import kotlinx.coroutines.sync.Mutex

/**
 * The message lock: held while a message's stored state is read and changed as one step (the
 * send's WaitingForWms update, the WMS wait's WmsFailure check, the real-time echo marking Sent).
 */
object ChatMutex {
    @JvmField
    val mutex = Mutex()

    /** The same lock, under the names other callers use. */
    @JvmStatic
    val lock: Mutex get() = mutex

    /** The same lock, under the name the send path uses. */
    @JvmStatic
    val messageMutex: Mutex get() = mutex
}
