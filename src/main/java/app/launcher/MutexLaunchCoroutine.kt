package app.launcher

import com.zoho.livechat.android.utils.LiveChatUtil
import concurrency.LauncherLock
import kotlinx.coroutines.CoroutineScope

/**
 * Executes the [action] function while holding the launcher mutex.
 * @param logTag A string used for logging purposes.
 * @param action A suspendable function to be executed inside the scoped lock.
 */
suspend fun CoroutineScope.mutexLaunchCoroutine(
    logTag: String,
    action: suspend CoroutineScope.() -> Unit
) {

    // The lock is taken outside the try, so unlock only runs once the lock is held.
    LauncherLock.mutex.lock()
    try {
        LiveChatUtil.log("LauncherLogs launchInMutex $logTag")
        action(this)
    } finally {
        // Released even when the action throws or is cancelled.
        LauncherLock.mutex.unlock()
    }
}
