package app.chat.cards;

import android.view.View;

import app.ui.chat.ConversationViewHolder;

/**
 * A chat row of the conversation list (its operator image follows the app's setting for chats);
 * the row's views are bound by the conversation list.
 */
public class ChatSession extends ConversationViewHolder {
    public ChatSession(View view) {
        super(view);
    }

    /** Told when the row's chat is tapped (the conversation list opens it). */
    public OnChatClick chatClickListener;

    /** The conversation list's handler of a tapped chat. */
    public interface OnChatClick {
        void onChatClick(com.zoho.livechat.android.models.SalesIQChat chat);
    }
}
