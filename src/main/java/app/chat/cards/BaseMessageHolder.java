package app.chat.cards;

import android.content.Context;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Toast;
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
    /** The bubble's layout, where a card's own views and taps go. */
    public ConstraintLayout messageLayout;
    /** The row's long presses and card taps go here too (the same chat screen as cardListener). */
    public ChatCardListener listener;
    /** The fade of the row's overlay while media loads or plays. */
    public ValueAnimator fadeAnimator;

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
        this.listener = cardListener;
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

    public final Context getViewContext() {
        return itemView.getContext();
    }

    public final LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(itemView.getContext());
    }

    public final TextView getTextView() {
        return getMessageTextView();
    }

    public final TextView getMessageView() {
        return getMessageTextView();
    }

    public final TextView getContentTextView() {
        return getMessageTextView();
    }

    public final TextView getTimeView() {
        return timeView;
    }

    public final ChatCardListener getCardListener() {
        return cardListener;
    }

    public final SalesIQChat getChat() {
        return chat;
    }

    /** The chat's status (the cards offer their inputs only while it is open: 2, 5 or 6). */
    public final int getChatState() {
        return chat != null ? chat.getStatus() : 0;
    }

    /** Whether the bound message came from the operator or bot, not the visitor. */
    public final boolean isOperatorMessage() {
        return getContentOption();
    }

    public final boolean isOperator() {
        return getContentOption();
    }

    public final boolean isIncoming() {
        return getContentOption();
    }

    public final boolean isIncomingMessage() {
        return getContentOption();
    }

    public final boolean isLeftAligned() {
        return getContentOption();
    }

    public final boolean hasAvatar() {
        return getContentOption();
    }

    /** The bubble's time line: hidden when [hide], else the message's time. */
    public final void bindTimeView(Message message, boolean hide, TextView view) {
        if (view == null) {
            return;
        }
        view.setText(message.getFormattedClientTime());
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public final void bindTime(Message message, boolean hide, TextView view) {
        bindTimeView(message, hide, view);
    }

    public final void updateTimeView(Message message, boolean hide, TextView view) {
        bindTimeView(message, hide, view);
    }

    public final void bindFooter(Message message, boolean hide, TextView view) {
        bindTimeView(message, hide, view);
    }

    /** Styles a card's text input: the theme's text colour and a cursor in the accent colour. */
    public final void applyInputStyle(EditText input) {
        input.setTextColor(c_2.y0(input.getContext(), android.R.attr.textColorPrimary));
        input.setHintTextColor(c_2.y0(input.getContext(), android.R.attr.textColorHint));
        tintCursor(input);
    }

    public final void prepareInput(EditText input) {
        applyInputStyle(input);
    }

    public static void styleInput(EditText input) {
        input.setTextColor(c_2.y0(input.getContext(), android.R.attr.textColorPrimary));
        input.setHintTextColor(c_2.y0(input.getContext(), android.R.attr.textColorHint));
    }

    /** The input's cursor and selection take the accent colour. */
    public final void tintCursor(EditText input) {
        int accent = c_2.y0(input.getContext(), R.attr.colorAccent);
        if (android.os.Build.VERSION.SDK_INT >= 29 && input.getTextCursorDrawable() != null) {
            input.getTextCursorDrawable().setTint(accent);
        }
        input.setHighlightColor(c_2.A0(input.getContext(), R.attr.colorAccent, 0.3f));
    }

    /** Puts the cursor in [input] at the end of its text. */
    public static void focusInput(EditText input) {
        input.requestFocus();
        input.setSelection(input.getText().length());
    }

    /** Puts the cursor in [input] and opens the keyboard for it. */
    public final void showKeyboard(EditText input) {
        focusInput(input);
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(input, 0);
        }
    }

    /** A rounded background of the theme colour [attr] with corners of [radius] px. */
    public final void applyTint(View view, int radius, int attr) {
        view.setBackground(c_2.x0(c_2.y0(view.getContext(), attr), radius, 0f, 0));
    }

    public final void applyRoundedBackground(View view, float radius, int attr) {
        view.setBackground(c_2.x0(c_2.y0(view.getContext(), attr), radius, 0f, 0));
    }

    public final void applyBackground(View view, int radius, int attr) {
        view.setBackground(c_2.x0(c_2.y0(view.getContext(), attr), radius, 0f, 0));
    }

    /** The bubble's background: the theme colour [attr] with the bubbles' corners. */
    public static void applyBackground(ConstraintLayout layout, int attr) {
        layout.setBackground(c_2.x0(c_2.y0(layout.getContext(), attr), getBubbleRadius(), 0f, 0));
    }

    public final void applyBubbleBackground(ConstraintLayout layout, int attr) {
        applyBackground(layout, attr);
    }

    /** Tells the visitor how many options a card needs at least ([min]). */
    public final void showMinimumSelectionHint(int min) {
        Toast.makeText(getContext(), getContext().getString(R.string.minimum_selections_are_required, min), Toast.LENGTH_SHORT).show();
    }

    public final void requireMinSelection(int min) {
        showMinimumSelectionHint(min);
    }

    /** Whether the screen is a tablet's (large or wider). */
    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getBubblePadding() {
        return c_2.h0(12);
    }

    public static float getBubbleRadius() {
        return c_2.g0(12f);
    }

    public static float getBubbleCornerRadius() {
        return getBubbleRadius();
    }

    public static float getCardCornerRadius() {
        return c_2.g0(10f);
    }

    public static float cornerRadius() {
        return getCornerRadius();
    }

    public static float suggestionCornerRadius() {
        return c_2.g0(18f);
    }

    public static float getChipCornerRadius() {
        return c_2.g0(16f);
    }

    public static int getChipHorizontalMargin() {
        return c_2.h0(12);
    }

    public static int getChipVerticalMargin() {
        return c_2.h0(8);
    }

    public static int getOptionsBottomPadding() {
        return c_2.h0(8);
    }

    public static int getDefaultMargin() {
        return c_2.h0(8);
    }

    /** The width a card takes on the screen: less on tablets. */
    public static int getSidePadding() {
        return getScreenWidth() - (isTablet() ? c_2.h0(104) : c_2.h0(64));
    }

    public final int getHorizontalPadding() {
        return isTablet() ? c_2.h0(52) : c_2.h0(16);
    }

    public static int getStarMargin() {
        return c_2.h0(7);
    }

    public static int getSmallStarSize() {
        return c_2.h0(20);
    }
}
