/*
 * Calls u4_2.i with the minimum press duration. It forwards the event to drag handling only while
 * touch is disabled. It then always marks the launcher as not shown.
 */
package app.launcher

import android.view.MotionEvent
import com.google.android.gms.internal.measurement.u4_2

suspend fun touchEventDelayCoroutine(owner: LauncherTouchListener, event: MotionEvent) {
        u4_2.i(LauncherManager.minimumPressDuration)

        if (!LauncherManager.touchEnabled) {
            owner.onDragMove(event)
        }

        LauncherManager.launcherShown = false
}
