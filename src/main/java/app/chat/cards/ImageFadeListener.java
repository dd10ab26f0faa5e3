/*
 * Chains a follow-up animation: when the animation it listens to ends, a new float animator is
 * stored on the owning MessageViewHolder's fadeAnimator, wired to dispatchers for the given image
 * view, and started.
 */
package app.chat.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import app.animation.UpdateListenerDispatcher;
import app.animators.AnimatorListenerDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeListener extends AnimatorListenerAdapter {
    /**
     * Start value of the follow-up animator, 0.15.
     */
    public final float autoHideLagTime;
    /**
     * End value of the follow-up animator, 1.
     */
    public final float defaultPadding;
    public final ImageView imageView;
    /**
     * Duration of the follow-up animator in milliseconds, 250.
     */
    public final int minPaddingDelta;
    public final MessageViewHolder owner;

    public ImageFadeListener(MessageViewHolder messageViewHolder, ImageView imageView) {
        this.owner = messageViewHolder;
        this.autoHideLagTime = 0.15f;
        this.defaultPadding = 1f;
        this.minPaddingDelta = 250;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        MessageViewHolder messageViewHolder0 = this.owner;

        // The owner keeps the new animator in fadeAnimator, so the holder can reach it; the
        // animated value runs from 0.15 to 1.
        messageViewHolder0.fadeAnimator = ValueAnimator.ofFloat(new float[]{this.autoHideLagTime, this.defaultPadding});
        ValueAnimator valueAnimator0 = messageViewHolder0.fadeAnimator;
        if(valueAnimator0 != null) {
            valueAnimator0.setDuration(this.minPaddingDelta);
        }
        ValueAnimator valueAnimator1 = messageViewHolder0.fadeAnimator;
        if(valueAnimator1 != null) {
            // Both dispatchers get the owner, the image view and mode 2.
            valueAnimator1.addUpdateListener(new UpdateListenerDispatcher(messageViewHolder0, this.imageView, 2));
        }
        ValueAnimator valueAnimator2 = messageViewHolder0.fadeAnimator;
        if(valueAnimator2 != null) {
            valueAnimator2.addListener(new AnimatorListenerDispatcher(messageViewHolder0, this.imageView, 2));
        }
        ValueAnimator valueAnimator3 = messageViewHolder0.fadeAnimator;
        if(valueAnimator3 != null) {
            valueAnimator3.start();
        }
    }
}
