/*
 * Applies each frame of an integer ValueAnimator as the height of the given ConstraintLayout; the
 * Int cast fails for any other value type. When expandFlag is 0, the fragment is told after every
 * frame.
 */
package app.chat4

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import chat.feedback.ChatScreenViews

internal class ResizeAnimationListener(
    private val layout: ConstraintLayout,
    private val expandFlag: Int,
    private val fragment: ChatFragment,
    private val expectedHeight: Int,
    private val holder: ChatScreenViews,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        val params = layout.getLayoutParams()
        params.height = value
        layout.setLayoutParams(params)
        if (expandFlag == 0) {
            fragment.onPanelResized()
        }
        val bottomLayoutParams = fragment.chatViewHolder.inputLayout.getLayoutParams() as ConstraintLayout.LayoutParams
        // This branch runs only while the input layout's verticalBias is exactly 0 and the last
        // measured height differs from expectedHeight; getMeasuredHeight reflects the previous
        // measure pass, not the height just set.
        if (bottomLayoutParams.verticalBias == 0.0f && expectedHeight != layout.getMeasuredHeight()) {
            fragment.updateBottomOffset(0.1f)
            xo.a_2.I(holder.divider)
        }
    }
}
