/*
 * Moves and resizes the launcher as one animation. Each frame sets the window position from the
 * animated x and y and resizes every base fab to launcher_size. It then applies the layout. When
 * the target position is reached, it posts a task to the root layout and runs onEnd. Unless
 * elevateFabs is set, it also resets the fab elevations.
 */
package app.launcher

import android.animation.ValueAnimator
import app.common.ExecutorTask
import com.bumptech.glide.c_2
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton

class LauncherMigrationListener(
    val owner: LauncherTouchListener,
    val launcherView: LauncherViewState,
    val baseFabs: ArrayList<SalesIQFloatingActionButton>,
    val targetY: Int,
    val targetX: Int,
    val onEnd: () -> Unit,
    val elevateFabs: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // When launcherParams is null, the position is not set, but the fabs are still resized and
        // the layout is still applied.
        launcherView.launcherParams?.x = valueAnimator.getAnimatedValue("x") as Int
        launcherView.launcherParams?.y = valueAnimator.getAnimatedValue("y") as Int
        val size = valueAnimator.getAnimatedValue("launcher_size") as Int
        baseFabs.forEach { fab ->
            val params = fab.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.width = size
            fab.layoutParams = params
            fab.setCustomSize(size)
        }
        LauncherManager.updateLayout(launcherView)
        // Finish once the launcher has reached its target position
        launcherView.launcherParams?.let {
            // y must equal targetY exactly, while x may match either targetX or the animated x1
            // value. The end is therefore detected at whichever of these two x values the
            // animation stops.
            if (it.y == targetY && (it.x == targetX || it.x == valueAnimator.getAnimatedValue("x1") as Int)) {
                // ExecutorTask with code 8 is posted 300 ms later. If there is no root layout,
                // nothing is posted, but onEnd still runs.
                launcherView.fabHost?.rootLayout?.postDelayed(ExecutorTask(8, owner), 300)
                onEnd.invoke()
                if (!elevateFabs) {
                    launcherView.fabHost?.fab?.elevation = c_2.j0(6)
                    launcherView.fabHost?.fab?.baseFab?.elevation = c_2.j0(2)
                }
            }
        }
    }
}
