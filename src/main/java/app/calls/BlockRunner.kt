package app.calls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import app.coroutines.ChatMutex as Locks
/**
 * Runs [block] on this scope while holding the shared mutex, releasing it afterwards.
 */
suspend fun CoroutineScope.runBlock(
    block: suspend CoroutineScope.() -> Unit,
) = Locks.mutex.withLock { block() }
