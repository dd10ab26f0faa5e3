package coroutinesupport

import kotlinx.coroutines.sync.Mutex

/** The lock a server sync and a local update of a conversation both hold, so they never interleave. */
object SyncMutex {
    @JvmField
    val mutex = Mutex()
}
