package app.ui.chat;

import android.view.View;

/**
 * A call row of the conversation list (its operator image follows the app's setting for calls);
 * the row's views are bound by the conversation list.
 */
public class CallHistoryViewHolder extends ConversationViewHolder {
    public CallHistoryViewHolder(View view) {
        super(view);
    }
}
