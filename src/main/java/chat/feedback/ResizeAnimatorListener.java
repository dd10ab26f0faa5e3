/*
 * Applies each frame of a size animation to one of RatingFeedbackView's three rating icons. The
 * animated integer is written as both width and height, so the icon stays square. setRating
 * creates one instance per animation and passes the index of the chosen icon.
 */
package chat.feedback;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

public final class ResizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // 0, 1 or other: resizes the first, second or third rating icon.
    public final int mIndex;
    public final RatingFeedbackView mOwner;

    public ResizeAnimatorListener(RatingFeedbackView owner, int i) {
        this.mIndex = i;
        this.mOwner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mIndex) {
            case 0: {
                RatingFeedbackView ratingFeedbackView = this.mOwner;
                // The cast holds because setRating builds the animator with ValueAnimator.ofInt,
                // whose animated values are Integers; a float animator would make it throw.
                int i = (Integer) valueAnimator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ratingFeedbackView.ratingIconOne.getLayoutParams();
                layoutParams.height = i;
                layoutParams.width = i;
                // Setting the params back requests a new layout; changing the fields alone does
                // not resize the view.
                ratingFeedbackView.ratingIconOne.setLayoutParams(layoutParams);
                break;
            }
            case 1: {
                RatingFeedbackView ratingFeedbackView2 = this.mOwner;
                int i2 = (Integer) valueAnimator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ratingFeedbackView2.ratingIconTwo.getLayoutParams();
                layoutParams2.height = i2;
                layoutParams2.width = i2;
                ratingFeedbackView2.ratingIconTwo.setLayoutParams(layoutParams2);
                break;
            }
            // Any index other than 0 or 1 resizes the third icon.
            default: {
                RatingFeedbackView ratingFeedbackView3 = this.mOwner;
                int i3 = (Integer) valueAnimator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ratingFeedbackView3.ratingIconThree.getLayoutParams();
                layoutParams3.height = i3;
                layoutParams3.width = i3;
                ratingFeedbackView3.ratingIconThree.setLayoutParams(layoutParams3);
                break;
            }
        }
    }
}
