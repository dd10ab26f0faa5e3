/*
 * Removes each launcher binding's root layout from the window manager at once and logs each result
 * with the object's hash code. A failure does not stop the loop. After the loop, any failure
 * starts a new session with an empty payload. Any throwable escaping the outer block does the
 * same.
 */
package app.launcher

import app.chat.status.EmptyPayload
import com.google.android.gms.internal.measurement.u4_2
import com.zoho.livechat.android.utils.LiveChatUtil
import launcher.LauncherBinding
import launcher.LauncherBindingBase

suspend fun removeLauncherViewsCoroutine(launcherBindings: List<Any>) {
    var failed = false
    try {
        u4_2.i(10L)
        for (obj: Any in launcherBindings) {
            try {
                // Objects of any other type are skipped but are still logged as removed.
                if (obj is LauncherBinding) {
                    // A null windowManager also skips removal silently and still logs the object
                    // as removed.
                    LauncherManager.windowManager?.removeViewImmediate(obj.rootLayout)
                } else if (obj is LauncherBindingBase) {
                    LauncherManager.windowManager?.removeViewImmediate(obj.rootLayout)
                }
            } catch (e: Exception) {
                LiveChatUtil.log("LauncherLogs ${obj.hashCode()} remove failed: $e")
                failed = true
                continue
            }

            LiveChatUtil.log("LauncherLogs ${obj.hashCode()} removed")
        }
        // A view that could not be removed is still reported, once the rest are removed.
        if (failed) LauncherHolder.startSession(EmptyPayload())
    } catch (e: Throwable) {
        LauncherHolder.startSession(EmptyPayload())
    }
}
