package app.chat.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/** The base of the chat's message rows: a row is bound to a conversation's message. */
public abstract class MessageViewHolder extends RecyclerView.ViewHolder {
    /** The conversation and message the row shows; null before its first bind. */
    public SalesIQChat chat;
    public Message message;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    public void bindMessage(SalesIQChat chat, Message message) {
        this.chat = chat;
        this.message = message;
    }
}
