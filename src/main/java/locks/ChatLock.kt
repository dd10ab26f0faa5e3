package locks

import kotlinx.coroutines.sync.Mutex

/**
 * The chat lock: held while a push changes a stored chat's row, so such changes apply one at a
 * time (the message lock, app.coroutines.ChatMutex, guards the messages).
 */
object ChatLock {
    @JvmField
    val mutex = Mutex()
}
