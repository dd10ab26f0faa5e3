/*
 * Reacts to the end of a message-row animation. It hands the animated view and the holder's
 * message layout to MessageViewHolder.restoreViewAfterAnimation, then clears the holder's
 * isAnimating flag. Start, repeat and cancel do nothing.
 */
package app.chat.cards;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final MessageViewHolder owner;
    public final View view;

    public AnimationEndListener(MessageViewHolder holder, View view) {
        this.owner = holder;
        this.view = view;
    }

    /**
     * Left empty because a cancelled Animator still calls onAnimationEnd, so cleanup also runs
     * after a cancel.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The view is restored before the flag is cleared, so isAnimating stays true until the
        // view is back in the layout.
        ConstraintLayout layout = this.owner.getMessageLayout();
        MessageViewHolder.restoreViewAfterAnimation(this.view, layout);
        this.owner.isAnimating = false;
    }
}
