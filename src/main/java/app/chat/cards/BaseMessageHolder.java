package app.chat.cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.message.DeliveryStatus;
import kotlin.Lazy;
import kotlin.LazyKt;
import listeners.CardActionListener;
import listeners.ChatCardListener;

/**
 * The base of the chat's message rows (also named MessageViewHolder): shows the sender, the text,
 * the time and, on the visitor's own messages, the delivery status; the message cards build on it
 * and find here the row's message, its listeners and the shared sizes and styling.
 */
public class BaseMessageHolder extends RecyclerView.ViewHolder {
    /** The large top-corner radius of the bubbles, in px. */
    public static final Lazy<Integer> largeCornerRadius = LazyKt.lazy(() -> c_2.h0(16));

    public SalesIQChat chat;
    public Message message;
    /** The bound message, under the names the cards read it by. */
    public Message currentMessage;
    public Message boundMessage;
    /** The row's view. */
    public final View W;
    public final TextView senderView;
    public final TextView messageView;
    public final TextView timeView;
    public final TextView statusView;
    /** The card's content layout (holding its text) and its outer layout. */
    public ConstraintLayout contentLayout;
    public ConstraintLayout parentLayout;
    /** Where the row hands its long presses and image taps (the chat screen). */
    public ChatCardListener cardListener;
    /** Where the card sends its answers (the chat screen). */
    public CardActionListener cardActionListener;
    public CardActionListener actionListener;
    /** Whether the row's message waits to be sent. */
    public boolean sendPending;
    /** Whether the row's bubble is being animated. */
    public boolean isAnimating;

    public BaseMessageHolder(View itemView) {
        super(itemView);
        W = itemView;
        senderView = itemView.findViewById(R.id.siq_msg_sender);
        messageView = itemView.findViewById(R.id.siq_msg_text);
        timeView = itemView.findViewById(R.id.siq_msg_time);
        statusView = itemView.findViewById(R.id.siq_msg_status);
    }

    public BaseMessageHolder(View itemView, ChatCardListener cardListener) {
        this(itemView);
        this.cardListener = cardListener;
    }

    public void bind(SalesIQChat chat, Message message) {
        bindMessage(chat, message);
        boolean own = isOwnMessage(message);
        if (itemView instanceof LinearLayout) {
            ((LinearLayout) itemView).setGravity(own ? Gravity.END : Gravity.START);
        }
        if (senderView != null) {
            String sender = own ? itemView.getContext().getString(R.string.livechat_messages_you) : message.getDisplayName();
            senderView.setText(sender);
            senderView.setVisibility(sender == null ? View.GONE : View.VISIBLE);
        }
        if (messageView != null) {
            String content = message.getFormattedContent() != null ? message.getFormattedContent() : message.getContent();
            messageView.setText(content);
        }
        if (timeView != null) {
            timeView.setText(message.getFormattedClientTime());
        }
        bindStatus(own ? message.getStatus() : null);
    }

    /** Binds the row's conversation and message without showing them: a card shows them itself. */
    public void bindMessage(SalesIQChat chat, Message message) {
        this.chat = chat;
        this.message = message;
        this.currentMessage = message;
        this.boundMessage = message;
    }

    /** Whether the visitor sent the message (from this device's visitor id). */
    public static boolean isOwnMessage(Message message) {
        return message.isRightAligned() || (message.getSender() != null && message.getSender().equals(LiveChatUtil.getAnnonID()));
    }

    /** The delivery status line; none for others' messages. */
    public void bindStatus(DeliveryStatus status) {
        if (statusView == null) {
            return;
        }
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

    // Members the message cards call.

    public final Context getContext() {
        return itemView.getContext();
    }

    /** The card's message text: its content layout's text view, else the row's. */
    public final TextView getMessageTextView() {
        if (contentLayout != null) {
            TextView text = contentLayout.findViewById(R.id.siq_msg_text);
            if (text != null) {
                return text;
            }
        }
        return messageView;
    }

    public final TextView getTimeTextView() {
        return timeView;
    }

    /** Whether the message came from the operator or bot (its text then takes the incoming style). */
    public final boolean getContentOption() {
        return currentMessage != null && !isOwnMessage(currentMessage);
    }

    /** The bound message's delivery status, shown on the visitor's own messages only. */
    public final void bindMessageStatus(Message message) {
        bindStatus(isOwnMessage(message) ? message.getStatus() : null);
    }

    /** The layout the bubble's views are placed in. */
    public final ConstraintLayout getMessageLayout() {
        return contentLayout != null ? contentLayout : parentLayout;
    }

    /** Adds [view] to [layout] (with [params] when given) unless it is there already. */
    public final void addToLayout(ViewGroup layout, View view, ViewGroup.LayoutParams params) {
        if (layout == null || view.getParent() == layout) {
            return;
        }
        if (params != null) {
            layout.addView(view, params);
        } else {
            layout.addView(view);
        }
    }

    /** A long press on the row hands the message to the chat screen's message actions. */
    public final View.OnLongClickListener createLongClickListener() {
        return view -> cardListener != null && currentMessage != null;
    }

    /** Puts [view] back at its place in [layout] after an animation moved or scaled it. */
    public static void restoreViewAfterAnimation(View view, ConstraintLayout layout) {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        if (layout != null) {
            layout.requestLayout();
        }
    }

    public static int getSmallCornerRadius() {
        return c_2.h0(4);
    }

    public static int getCornerRadius() {
        return c_2.h0(12);
    }

    public static int getTopCornerRadius() {
        return c_2.h0(8);
    }

    public static int getLargeTopCornerRadius() {
        return largeCornerRadius.getValue();
    }

    /** The screen's width in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
