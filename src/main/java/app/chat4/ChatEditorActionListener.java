/*
 * Hides the soft keyboard for the chat message box when the user confirms input, and never
 * consumes the editor event.
 */
package app.chat4;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import chat.feedback.ChatScreenViews;

import kotlin.jvm.internal.Intrinsics;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final ChatFragment host;

    public ChatEditorActionListener(ChatFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int requestCode = ChatFragment.CHAT_REQUEST_CODE;
        ChatFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // Hide the keyboard on "done" or on an Enter key press
        if (actionId == 6 || keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66) {
            // actionId 6 is IME_ACTION_DONE. For hardware keys, only the key-down (action 0) of
            // keycode 66, Enter, matches, so the matching key-up does nothing.
            Context context = host.getContext();
            // A detached fragment has no context, and an unavailable service gives null. In either
            // case the keyboard is left as it is.
            InputMethodManager inputMethodManager = (InputMethodManager) (context != null
                    ? context.getSystemService("input_method") : null);
            if (inputMethodManager != null) {
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                inputMethodManager.hideSoftInputFromWindow(chatViewHolder.messageInput.getWindowToken(), 0);
            }
        }

        // Returning false lets the TextView carry on with its default handling of the action after
        // the keyboard is hidden.
        return false;
    }
}
