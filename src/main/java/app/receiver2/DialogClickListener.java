package app.receiver2;

import android.view.View;

import java.util.Map;

import app.article2.TimeSlotDialogFragment;
import app.article2.TimeZonePickerFragment;
import chat.feedback.RatingFeedbackView;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Taps in the chat's dialogs: [kind] 6 is the feedback dialog's submit (the rating and comment
 * given go to the chat server and stay on the chat's feedback card, the dialog closes and thanks the visitor), 9 the time-slot picker's time-zone row (the time-zone picker opens;
 * the zone picked becomes the picker's).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            RatingFeedbackView feedback = (RatingFeedbackView) owner;
            String comment = feedback.commentInput.getText().toString().trim();
            int rating = LiveChatUtil.canShowRating() ? feedback.rating : 0;
            new app.chatapi.FeedbackTask(feedback.chat != null ? feedback.chat.getVisitorid() : null, rating, comment).start();
            if (feedback.chat != null) {
                app.chat.messages2.MessageTaskCallsKt.keepFeedbackRating(feedback.chat.getChid(), rating, comment);
            }
            LiveChatUtil.hideKeyboard(feedback.commentInput);
            RatingFeedbackView.showTopToast(view.getContext(), view.getContext().getString(com.appsbunches.alreefstore.R.string.livechat_feedback_thanks));
            if (feedback.dialog != null) {
                feedback.dialog.dismiss();
            }
            return;
        }
        TimeSlotDialogFragment slots = (TimeSlotDialogFragment) owner;
        TimeZonePickerFragment picker = new TimeZonePickerFragment();
        picker.selectionCallback = (Map timeZone) -> {
            slots.timezoneInfo = timeZone;
            slots.timezoneValue.setText(LiveChatUtil.getString(timeZone.get("gmt")) + " " + LiveChatUtil.getString(timeZone.get("name")));
        };
        // On the back stack: its close button (back) and a picked zone both close it, and the picker
        // under it comes back.
        picker.show(slots.getParentFragmentManager().beginTransaction().addToBackStack(null), TimeZonePickerFragment.class.getName());
    }
}
