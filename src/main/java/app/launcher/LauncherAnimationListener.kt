/*
 * Maps animator frames onto the launcher: mode 0 moves the launcher window, and any other mode
 * slides the fab vertically.
 */
package app.launcher

import android.animation.ValueAnimator

class LauncherAnimationListener(val launcherView: LauncherViewState, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val animatedX = valueAnimator.getAnimatedValue("x") as Float
                val animatedY = valueAnimator.getAnimatedValue("y_with_margin") as Float
                launcherView.launcherParams?.let {
                    // The float values are truncated toward zero, so 12.9 becomes 12.
                    it.x = animatedX.toInt()
                    it.y = animatedY.toInt()
                }
                // The layout is applied on every frame, even when launcherParams is null.
                LauncherManager.updateLayout(launcherView)
            }

            else -> {
                // Reads the animator's first value, which must be a Float or the cast throws.
                launcherView.fabHost?.fab?.translationY = valueAnimator.animatedValue as Float
            }
        }
    }
}
