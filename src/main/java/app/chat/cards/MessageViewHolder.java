package app.chat.cards;

import android.view.View;

import listeners.ChatCardListener;

/**
 * The chat's message row under the name most cards extend; all its members are
 * BaseMessageHolder's (one row class under two names).
 */
public class MessageViewHolder extends BaseMessageHolder {
    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    public MessageViewHolder(View itemView, ChatCardListener cardListener) {
        super(itemView, cardListener);
    }
}
