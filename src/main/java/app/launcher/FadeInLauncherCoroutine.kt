/*
 * Passes the delay minus 100 to u4_2.i, so 400 gives 300. It then fades the launcher label from
 * transparent to opaque over 150 ms with deceleration.
 */
package app.launcher

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import com.google.android.gms.internal.measurement.u4_2

suspend fun fadeInLauncherCoroutine(delay: Int, launcherView: LauncherViewState) {
    u4_2.i((delay - 100).toLong())
    val fadeInAnimator = ObjectAnimator.ofFloat(launcherView.labelView, "alpha", 0f, 1f).apply {
        duration = 150
        interpolator = DecelerateInterpolator()
        // The AlphaResetListener with mode 0 is attached before start, so it receives every event
        // of this animation.
        addListener(AlphaResetListener(0, launcherView))
    }
    fadeInAnimator.start()
}
