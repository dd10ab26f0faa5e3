/*
 * Animates three dots as a typing indicator. Each bind cancels any running set and resets the
 * dots, then starts a new set that pulses every dot's scale from 1.0 to 1.6 and back. The
 * constructor does not assign the dot fields, so they must be non-null before bindMessage runs.
 */
package app.chat.cards;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.launcher.AlphaResetListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class TypingIndicatorHolder extends MessageViewHolder {
    public AnimatorSet animatorSet;
    public View firstDot;
    public View secondDot;
    public View thirdDot;

    public TypingIndicatorHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindMessage(final SalesIQChat chat, final Message message) {
        super.bindMessage(chat, message);
        AnimatorSet animatorSet = this.animatorSet;
        // Cancelling first keeps two sets from driving the same dots at once.
        if (animatorSet != null && animatorSet.isRunning()) {
            this.resetScales();
        }

        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(this.firstDot, "scaleX", new float[]{1.0F, 1.6F, 1.0F});
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(this.firstDot, "scaleY", new float[]{1.0F, 1.6F, 1.0F});
        AnimatorSet firstDotAnimator = new AnimatorSet();
        firstDotAnimator.playTogether(new Animator[]{scaleX1, scaleY1});
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(this.secondDot, "scaleX", new float[]{1.0F, 1.6F, 1.0F});
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(this.secondDot, "scaleY", new float[]{1.0F, 1.6F, 1.0F});
        AnimatorSet secondDotAnimator = new AnimatorSet();
        secondDotAnimator.playTogether(new Animator[]{scaleX2, scaleY2});
        // Staggered starts: the second dot begins at 250ms and the third at 500ms. With each pulse
        // lasting 500ms, the wave ends about 1000ms after it starts.
        secondDotAnimator.setStartDelay(250L);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(this.thirdDot, "scaleX", new float[]{1.0F, 1.6F, 1.0F});
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(this.thirdDot, "scaleY", new float[]{1.0F, 1.6F, 1.0F});
        AnimatorSet thirdDotAnimator = new AnimatorSet();
        thirdDotAnimator.playTogether(new Animator[]{scaleX3, scaleY3});
        thirdDotAnimator.setStartDelay(500L);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{firstDotAnimator, secondDotAnimator, thirdDotAnimator});
        this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The outer set passes this duration to its child animations, so each pulse lasts 500ms.
        this.animatorSet.setDuration(500L);
        this.animatorSet.addListener(new AlphaResetListener(1, this));
        this.animatorSet.start();
    }

    /**
     * Requires animatorSet to be non-null, and bindMessage calls it only in that case. Returning
     * every scale to 1.0 means a pulse that was cut short leaves no dot enlarged.
     */
    public final void resetScales() {
        this.animatorSet.cancel();
        this.firstDot.setScaleX(1.0F);
        this.firstDot.setScaleY(1.0F);
        this.secondDot.setScaleX(1.0F);
        this.secondDot.setScaleY(1.0F);
        this.thirdDot.setScaleX(1.0F);
        this.thirdDot.setScaleY(1.0F);
    }
}
