/*
 * Click handler for the three rating icons: it sets the chosen rating on the owning
 * RatingFeedbackView and then refreshes that view's submit button.
 */
package chat.feedback;

import android.view.View;

public final class RatingClickListener implements View.OnClickListener {
    // 0, 1 or other: selects rating 1, 2 or 3.
    public final int mIndex;
    public final RatingFeedbackView mOwner;

    public RatingClickListener(RatingFeedbackView owner, int i) {
        this.mIndex = i;
        this.mOwner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mIndex) {
            case 0: {
                RatingFeedbackView ratingFeedbackView = this.mOwner;
                ratingFeedbackView.setRating(1);
                // Runs after setRating so that the submit check sees the new rating.
                ratingFeedbackView.updateSubmitState();
                break;
            }
            case 1: {
                RatingFeedbackView ratingFeedbackView2 = this.mOwner;
                ratingFeedbackView2.setRating(2);
                ratingFeedbackView2.updateSubmitState();
                break;
            }
            // Any index other than 0 or 1 lands here and always yields rating 3.
            default: {
                RatingFeedbackView ratingFeedbackView3 = this.mOwner;
                ratingFeedbackView3.setRating(3);
                ratingFeedbackView3.updateSubmitState();
                break;
            }
        }
    }
}
