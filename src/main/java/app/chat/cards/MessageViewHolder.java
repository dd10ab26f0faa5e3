package app.chat.cards;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.message.DeliveryStatus;

/**
 * The base of the chat's message rows: shows the sender, the text, the time and, on the
 * visitor's own messages, the delivery status. Every message type shows through it until its card
 * holder takes over.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public SalesIQChat chat;
    public Message message;
    public final TextView senderView;
    public final TextView messageView;
    public final TextView timeView;
    public final TextView statusView;

    public MessageViewHolder(View itemView) {
        super(itemView);
        senderView = itemView.findViewById(R.id.siq_msg_sender);
        messageView = itemView.findViewById(R.id.siq_msg_text);
        timeView = itemView.findViewById(R.id.siq_msg_time);
        statusView = itemView.findViewById(R.id.siq_msg_status);
    }

    public void bind(SalesIQChat chat, Message message) {
        this.chat = chat;
        this.message = message;
        boolean own = isOwnMessage(message);
        ((LinearLayout) itemView).setGravity(own ? Gravity.END : Gravity.START);
        String sender = own ? itemView.getContext().getString(R.string.livechat_messages_you) : message.getDisplayName();
        senderView.setText(sender);
        senderView.setVisibility(sender == null ? View.GONE : View.VISIBLE);
        String content = message.getFormattedContent() != null ? message.getFormattedContent() : message.getContent();
        messageView.setText(content);
        timeView.setText(message.getFormattedClientTime());
        bindStatus(own ? message.getStatus() : null);
    }

    /** Binds the row's conversation and message without showing them: a card shows them itself. */
    public void bindMessage(SalesIQChat chat, Message message) {
        this.chat = chat;
        this.message = message;
    }

    /** Whether the visitor sent the message (from this device's visitor id). */
    public static boolean isOwnMessage(Message message) {
        return message.isRightAligned() || (message.getSender() != null && message.getSender().equals(LiveChatUtil.getAnnonID()));
    }

    /** The delivery status line; none for others' messages. */
    public void bindStatus(DeliveryStatus status) {
        if (status == null) {
            statusView.setVisibility(View.GONE);
            return;
        }
        int text;
        if (DeliveryStatus.isFailed(status)) {
            text = R.string.livechat_message_status_failed;
        } else if (status == DeliveryStatus.Sent) {
            text = R.string.livechat_message_status_sent;
        } else {
            text = R.string.livechat_message_status_sending;
        }
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
    }
}
