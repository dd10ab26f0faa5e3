package app.ui.chat;

import android.content.Context;
import android.view.View;

import callbacks.ViewHolderCallback;
import databinding.CallHistoryBinding;
import functions.CardHost;

/**
 * A call row of the conversation list (its operator image follows the app's setting for calls);
 * the row's views are bound by the conversation list. The call's details (date, department) show
 * while [callPredicate] says the row is the one opened.
 */
public class CallHistoryViewHolder extends ConversationViewHolder {
    public CallHistoryBinding binding;
    public CardHost callPredicate;
    public ViewHolderCallback callback;

    public CallHistoryViewHolder(View view) {
        super(view);
    }

    public CallHistoryViewHolder(CallHistoryBinding binding, CardHost callPredicate, ViewHolderCallback callback) {
        super(binding.rootView);
        this.binding = binding;
        this.callPredicate = callPredicate;
        this.callback = callback;
    }

    public final Context getContext2() {
        return getContext();
    }

    public final void showCallActions() {
        new VisibilityToggleAction(this, 0).invoke();
    }

    public final void hideCallActions() {
        new VisibilityToggleAction(this, 1).invoke();
    }
}
