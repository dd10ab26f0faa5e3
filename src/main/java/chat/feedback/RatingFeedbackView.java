/*
 * Drives a three-level rating dialog with an optional comment box. A selection goes through
 * setRating, which resets all three icons to 60dp and dims the unselected ones. It then animates
 * the chosen icon through ResizeAnimatorListener and focuses the comment field when feedback is
 * allowed. updateSubmitState enables or dims the submit button from the rating and the comment
 * text, and it installs a DialogClickListener only when submit is enabled. rating and
 * resizeAnimator carry state between calls, and a new selection cancels the running animation
 * before starting another.
 */
package chat.feedback;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.receiver2.DialogClickListener;
import appcontext.AppContextHolder;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import prefs.ChatPreferences;

public final class RatingFeedbackView {
    public SalesIQChat chat;
    public int feedbackStatus;
    public ImageView ratingIconOne;
    public ImageView ratingIconTwo;
    public ImageView ratingIconThree;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public EditText commentInput;
    public TextView submitButton;
    /**
     * 0 means no selection; 1 to 3 match the three icons.
     */
    public int rating = 0;
    public LinearLayout feedbackContainer;
    public Dialog dialog;
    private ValueAnimator resizeAnimator;

    /**
     * Returns true only when feedbackStatus is -1 and LiveChatUtil.canShowFeedback() also allows
     * feedback.
     */
    public final boolean isFeedbackPending() {
        if (feedbackStatus == -1 && LiveChatUtil.canShowFeedback()) {
            return true;
        }
        return false;
    }

    // Submit is enabled once there is a comment or a usable rating.
    public final void updateSubmitState() {
        boolean canSubmit;
        // A rating counts only when ratings are allowed and one is chosen; with ratings turned
        // off, only a comment can enable submit.
        if (!LiveChatUtil.canShowRating() || rating == 0) {
            canSubmit = false;
        } else {
            canSubmit = true;
        }

        // trim makes a comment of spaces count as empty. Example: rating 0 with the text "  "
        // leaves submit dimmed.
        boolean commentEmpty = commentInput.getText().toString().trim().length() <= 0;
        if (!commentEmpty || canSubmit) {
            submitButton.setAlpha(1.0f);
            // Each enabling call attaches a new listener, which replaces the previous one.
            submitButton.setOnClickListener(new DialogClickListener(6, this));
            return;
        }
        // The 0.38 alpha gives the disabled look, and removing the listener makes taps do nothing.
        submitButton.setAlpha(0.38f);
        submitButton.setOnClickListener(null);
    }

    public final void highlightRating(int selectedRating) {
        // Zero or less means no selection, so the icon and label alphas stay as they were.
        if (selectedRating <= 0) {
            return;
        }
        // Converts the 1-based rating to an array index: rating 2 highlights ratingIconTwo and
        // labelTwo.
        int selectedIndex = selectedRating - 1;
        ImageView[] icons = new ImageView[]{ratingIconOne, ratingIconTwo, ratingIconThree};
        TextView[] labels = new TextView[]{labelOne, labelTwo, labelThree};

        // A rating above 3 matches no index, so all three icons and labels end at 0.64.
        for (int i = 0; i < 3; i++) {
            boolean selected = (i == selectedIndex);
            icons[i].setAlpha(selected ? 1.0f : 0.64f);
            labels[i].setAlpha(selected ? 1.0f : 0.64f);
        }
    }

    public final void setRating(int rating) {
        // Choosing the same nonzero rating again returns early, so the animation does not restart;
        // setting 0 always runs and resets the icons.
        if (rating != 0 && this.rating == rating) {
            return;
        }
        this.rating = rating;
        // Cancelled first so that its update listener does not overwrite the sizes reset below.
        if (resizeAnimator != null) {
            resizeAnimator.cancel();
        }

        // All three icons go back to 60dp before the chosen one animates.
        int normalSize = ChatPreferences.dpToPx(60.0f);

        RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) ratingIconOne.getLayoutParams();
        paramsOne.height = normalSize;
        paramsOne.width = normalSize;
        ratingIconOne.setLayoutParams(paramsOne);

        RelativeLayout.LayoutParams paramsTwo = (RelativeLayout.LayoutParams) ratingIconTwo.getLayoutParams();
        paramsTwo.height = normalSize;
        paramsTwo.width = normalSize;
        ratingIconTwo.setLayoutParams(paramsTwo);

        RelativeLayout.LayoutParams paramsThree = (RelativeLayout.LayoutParams) ratingIconThree.getLayoutParams();
        paramsThree.height = normalSize;
        paramsThree.width = normalSize;
        ratingIconThree.setLayoutParams(paramsThree);

        highlightRating(rating);

        // The selected icon grows from 50dp to 70dp.
        switch (rating) {
            // Each case passes the icon index (0 to 2) to ResizeAnimatorListener, which applies
            // every animated value as both width and height.
            case 1: {
                int smallSize = ChatPreferences.dpToPx(50.0f);
                int largeSize = ChatPreferences.dpToPx(70.0f);
                ValueAnimator animator = ValueAnimator.ofInt(smallSize, largeSize);
                animator.addUpdateListener(new ResizeAnimatorListener(this, 0));
                animator.setDuration(200L);
                animator.start();
                // Kept so the next call can cancel it.
                resizeAnimator = animator;
                break;
            }
            case 2: {
                int smallSize2 = ChatPreferences.dpToPx(50.0f);
                int largeSize2 = ChatPreferences.dpToPx(70.0f);
                ValueAnimator animator2 = ValueAnimator.ofInt(smallSize2, largeSize2);
                animator2.addUpdateListener(new ResizeAnimatorListener(this, 1));
                animator2.setDuration(200L);
                animator2.start();
                resizeAnimator = animator2;
                break;
            }
            case 3: {
                int smallSize3 = ChatPreferences.dpToPx(50.0f);
                int largeSize3 = ChatPreferences.dpToPx(70.0f);
                ValueAnimator animator3 = ValueAnimator.ofInt(smallSize3, largeSize3);
                animator3.addUpdateListener(new ResizeAnimatorListener(this, 2));
                animator3.setDuration(200L);
                animator3.start();
                resizeAnimator = animator3;
                break;
            }
        }

        // Focus moves to the comment box only for a real selection and only when feedback comments
        // are allowed.
        if (rating != 0) {
            boolean commentEnabled = LiveChatUtil.canShowFeedback();
            if (commentEnabled) {
                commentInput.requestFocus();
                View focusedView = commentInput;
                LiveChatUtil.showKeyboard(focusedView);
            }
        }
    }

    // Shows the toast near the top, just below the action bar.
    public static void showTopToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        android.util.TypedValue typedValue = new android.util.TypedValue();
        int actionBarHeight = 0;

        AppContextHolder appContextHolder = MobilistenInitProvider.W;
        // The theme and display metrics come from the application context held by
        // AppContextHolder; the passed context is used only to build the toast.
        android.content.Context resolvedContext = AppContextHolder.getAppContext();

        // If the theme does not resolve actionBarSize, the height stays 0 and the offset is just
        // 16dp.
        if (resolvedContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, AppContextHolder.getAppContext().getResources().getDisplayMetrics());
        }

        int verticalOffset = actionBarHeight + ChatPreferences.dpToPx(16.0f);
        toast.setGravity(Gravity.TOP, 0, verticalOffset);
        toast.show();
    }
}
