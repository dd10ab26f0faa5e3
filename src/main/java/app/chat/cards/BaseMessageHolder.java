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

import app.chat.messages2.InfoMessageFormatter;
import app.message.DeliveryStatus;
import app.message.MessageType;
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
    /** The bubble's layout under the name some cards set it by. */
    public ConstraintLayout bubbleLayout;
    /** The layout of an input card's field and send button. */
    public ConstraintLayout cardLayout;
    /** Where the card's image and option taps go (the chat screen). */
    public Object clickListener;
    /** The suggestion chips of a card, and the list they may stand in instead. */
    public com.google.android.flexbox.FlexboxLayout flexboxLayout;
    public RecyclerView recyclerView;
    /** Told when the finger presses (true) or releases (false) a card's seek bar. */
    public kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> touchStateCallback;
    /** The quote of the message a reply answers (the plain row's): its sender, its type's icon and its text. */
    public final View quoteView;
    public final TextView quoteSender;
    public final android.widget.ImageView quoteIcon;
    public final TextView quoteText;
    /** The failed message's icon in rows that show one, whose tap offers the message's actions (MessageViewLoader 1). */
    public final Lazy<?> failedIcon;
    /** The bubble's layout, else an empty one (MessageViewLoader 0). */
    public final Lazy<?> baseLayout = LazyKt.lazy(new MessageViewLoader(0, itemView, this));
    /** The quote's icons of the replied message's type (ChatIconFactory 0 to 4). */
    public final Lazy<?> articleIcon = LazyKt.lazy(new ChatIconFactory(this, 0));
    public final Lazy<?> imageIcon = LazyKt.lazy(new ChatIconFactory(this, 1));
    public final Lazy<?> videoIcon = LazyKt.lazy(new ChatIconFactory(this, 2));
    public final Lazy<?> audioIcon = LazyKt.lazy(new ChatIconFactory(this, 3));
    public final Lazy<?> fileIcon = LazyKt.lazy(new ChatIconFactory(this, 4));
    /** A voice note's quote shows the microphone (ChatIconFactory's default). */
    public final Lazy<?> micIcon = LazyKt.lazy(new ChatIconFactory(this, 10));
    public final Lazy<?> inflater = LazyKt.lazy(new ChatIconFactory(this, 5));
    /** The long press on the message: its actions (ChatIconFactory 6, LongClickHandler 0). */
    public final Lazy<?> longClickListener = LazyKt.lazy(new ChatIconFactory(this, 6));
    /** The status icon's read, sending and sent ticks (ChatIconFactory 7 to 9). */
    public final Lazy<?> readTick = LazyKt.lazy(new ChatIconFactory(this, 7));
    public final Lazy<?> sendingTick = LazyKt.lazy(new ChatIconFactory(this, 8));
    public final Lazy<?> sentTick = LazyKt.lazy(new ChatIconFactory(this, 9));

    public BaseMessageHolder(View itemView) {
        super(itemView);
        W = itemView;
        senderView = itemView.findViewById(R.id.siq_msg_sender);
        // The message text, its links tappable (MessageViewLoader's default).
        messageView = (TextView) new MessageViewLoader(2, itemView, this).invoke();
        timeView = itemView.findViewById(R.id.siq_msg_time);
        statusView = itemView.findViewById(R.id.siq_msg_status);
        recyclerView = itemView.findViewById(R.id.siq_chat_card_list);
        quoteView = itemView.findViewById(R.id.siq_msg_quote);
        quoteSender = itemView.findViewById(R.id.siq_msg_quote_sender);
        quoteIcon = itemView.findViewById(R.id.siq_msg_quote_icon);
        quoteText = itemView.findViewById(R.id.siq_msg_quote_text);
        if (quoteView != null) {
            quoteView.setOnClickListener(new ChatClickListener(this, 0));
        }
        failedIcon = itemView.findViewById(R.id.siq_message_status_failed) != null ? LazyKt.lazy(new MessageViewLoader(1, itemView, this)) : null;
    }

    public BaseMessageHolder(View itemView, ChatCardListener cardListener) {
        this(itemView);
        this.cardListener = cardListener;
        this.listener = cardListener;
    }

    public void bind(SalesIQChat chat, Message message) {
        bindMessage(chat, message);
        if (message.getMessageType() == MessageType.InfoMessage) {
            bindInfo(chat, message);
            return;
        }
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
            // A deleted message keeps its row, its body emptied: the row says it was deleted.
            String content = message.isDeleted() ? itemView.getContext().getString(R.string.mobilisten_this_message_has_been_deleted)
                    : message.getFormattedContent() != null ? message.getFormattedContent() : message.getContent();
            messageView.setText(content);
        }
        if (timeView != null) {
            timeView.setText(message.getFormattedClientTime());
        }
        bindReply(message);
        bindStatus(own ? message.getStatus() : null);
    }

    /**
     * An info row (an operator joined, the chat's transfer or end, a call): centred, no sender or
     * status, its text as InfoMessageFormatter makes it (names bold, an invite's action a link).
     */
    private void bindInfo(SalesIQChat chat, Message message) {
        if (itemView instanceof LinearLayout) {
            ((LinearLayout) itemView).setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (senderView != null) {
            senderView.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setText(InfoMessageFormatter.format(itemView.getContext(), chat != null ? chat.getStatus() : null, message, true, true));
        }
        if (timeView != null) {
            timeView.setText(null);
        }
        if (quoteView != null) {
            quoteView.setVisibility(View.GONE);
        }
        bindStatus((DeliveryStatus) null);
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
            if (failedIcon != null) {
                ((View) failedIcon.getValue()).setVisibility(View.GONE);
            }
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
        if (failedIcon != null) {
            ((View) failedIcon.getValue()).setVisibility(DeliveryStatus.isFailed(status) ? View.VISIBLE : View.GONE);
        }
    }

    // Members the message cards call.

    public final Context getContext() {
        return itemView.getContext();
    }

    /** The card's message text: its content layout's text view, else the row's. */
    public final TextView getMessageTextView() {
        if (contentLayout != null) {
            TextView text = contentLayout.findViewById(R.id.siq_message_text);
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
        return (LayoutInflater) inflater.getValue();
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

    public TextView getTimeView() {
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

    public static int horizontalPadding() {
        return c_2.h0(16);
    }

    public static int verticalPadding() {
        return c_2.h0(10);
    }

    /** The download request of an attachment of the chat: the server's download route with the file's url. */
    public static upload.UploadCallback createUploadCallback(SalesIQChat chat, Message.Attachment attachment) {
        if (chat == null || attachment == null || attachment.getUrl() == null) {
            return null;
        }
        okhttp3.HttpUrl.Builder url;
        try {
            url = api.Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
        } catch (java.io.IOException e) {
            return null;
        }
        return new upload.UploadCallback(url.addQueryParameter("url", attachment.getUrl()).build().toString());
    }

    public static upload.UploadCallback getUploadCallback(SalesIQChat chat, Message.Attachment attachment) {
        return createUploadCallback(chat, attachment);
    }

    /**
     * The action icon of a file or audio message (ClickDispatcher 4 and 6): a running download stops,
     * a message not sent is sent again (its resend icon), else the attachment's download starts;
     * [onChange] then gets (true, message) so the row shows the new state.
     */
    public final void handleAction(SalesIQChat chat, Message message, android.widget.ImageView actionIcon, ChatCardListener listener, kotlin.jvm.functions.Function2 onChange) {
        if (message == null) {
            return;
        }
        transfer.FileUploadManager manager = transfer.FileUploadManager.getInstance();
        if (manager.isDownloading(message.getId())) {
            manager.cancel(message.getId());
        } else if (DeliveryStatus.isFailed(message.getStatus())) {
            if (listener instanceof app.chat4.ChatFragment) {
                ((app.chat4.ChatFragment) listener).retryFailedMessage(message);
            }
        } else if (message.getStatus() == DeliveryStatus.Sent && message.getAttachment() != null) {
            String fileName = audio.playback.ChatFileManager.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId()));
            manager.startTransfer(message.getChatId(), message.getId(), createUploadCallback(chat, message.getAttachment()), fileName, message.getAttachment().getSize());
        }
        onChange.invoke(Boolean.TRUE, message);
    }

    public TextView getNameView() {
        return senderView;
    }

    public final Context getItemContext() {
        return itemView.getContext();
    }

    public final Context requireContext() {
        return itemView.getContext();
    }

    /** The row's status line (the visitor's messages' delivery state). */
    public final View getStatusContainer() {
        return statusView;
    }

    /** The message's delivery status, shown on the visitor's own messages. */
    public final void bindStatus(Message message) {
        bindMessageStatus(message);
    }

    public final void updateStatusVisibility(Message message) {
        bindMessageStatus(message);
    }

    public final TextView getMessageText() {
        return getMessageTextView();
    }

    /** The sender line above the bubble. */
    public final View getHeaderView() {
        return senderView;
    }

    public final View getBodyView() {
        return messageView;
    }

    /** The time line under the bubble. */
    public final View getFooterView() {
        return timeView;
    }

    public final TextView getContentView() {
        return getMessageTextView();
    }

    /** The play icon of an audio message, in the operator's or the visitor's icon colour. */
    public final android.graphics.drawable.Drawable getIcon(boolean operator, boolean hasComment) {
        int colour = operator ? (hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator)
                : (hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor);
        return LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_play, c_2.y0(getContext(), colour));
    }

    /** Whether the row shows a delivery status (the visitor's own messages). */
    public final boolean shouldUpdateStatus() {
        return currentMessage != null && isOwnMessage(currentMessage);
    }

    public final boolean canShowStatus() {
        return shouldUpdateStatus();
    }

    /** The status icon of the visitor's message: failed, sending, sent or read. */
    public void updateStatusView(Message message, boolean failed, android.widget.ImageView icon) {
        bindMessageStatus(message);
        if (icon == null || !isOwnMessage(message)) {
            return;
        }
        if (failed || DeliveryStatus.isFailed(message.getStatus())) {
            icon.setImageResource(R.drawable.salesiq_failed_icon);
        } else {
            Lazy<?> tick = Boolean.TRUE.equals(message.isRead()) ? readTick : message.getStatus() == DeliveryStatus.Sent ? sentTick : sendingTick;
            icon.setImageDrawable((android.graphics.drawable.Drawable) tick.getValue());
        }
        icon.setVisibility(View.VISIBLE);
    }

    /** The sender, time and status lines of the message. */
    public final void bindCommonViews(Message message) {
        if (senderView != null) {
            String sender = isOwnMessage(message) ? getContext().getString(R.string.livechat_messages_you) : message.getDisplayName();
            senderView.setText(sender);
        }
        if (timeView != null) {
            timeView.setText(message.getFormattedClientTime());
        }
        bindMessageStatus(message);
    }

    /** The quote of the message a reply answers, in rows that have one; its tap scrolls to that message (ChatClickListener 0). */
    public final void bindReply(Message message) {
        if (quoteView == null) {
            return;
        }
        Message replied = message.getReplyTo();
        quoteView.setVisibility(replied == null ? View.GONE : View.VISIBLE);
        if (replied == null) {
            return;
        }
        quoteSender.setText(isOwnMessage(replied) ? getContext().getString(R.string.livechat_messages_you) : replied.getDisplayName());
        quoteText.setText(replied.getAttachment() != null && replied.getContent() == null ? replied.getAttachment().getFileName() : replied.getContent());
        Lazy<?> icon = replied.getMessageType() == MessageType.Article ? articleIcon : replied.getMessageType() == MessageType.Image ? imageIcon
                : replied.getMessageType() == MessageType.Video ? videoIcon : replied.getMessageType() == MessageType.Audio ? (isVoiceNote(replied) ? micIcon : audioIcon)
                : replied.getMessageType() == MessageType.File ? fileIcon : null;
        quoteIcon.setImageDrawable(icon != null ? (android.graphics.drawable.Drawable) icon.getValue() : null);
        quoteIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    }

    /** Whether [message] is a voice note recorded in the chat (not an audio file sent). */
    private static boolean isVoiceNote(Message message) {
        return message.getExtras() != null && message.getExtras().getContentType() == app.message.ContentType.VoiceNote;
    }

    /** The comment sent with a file shows in the bubble's text. */
    public void updateCommentState(Message message) {
        if (messageView != null) {
            messageView.setText(message.getComment());
            messageView.setVisibility(message.getComment() == null ? View.GONE : View.VISIBLE);
        }
    }

    /** The bubble's plain background. */
    public static android.graphics.drawable.Drawable getDefaultBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getBubbleRadius());
        return background;
    }

    public final android.widget.ImageView getImageView() {
        return itemView.findViewById(R.id.siq_chat_card_image);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final ConstraintLayout getConstraintLayout() {
        return (ConstraintLayout) baseLayout.getValue();
    }

    /** Whether the message opens a group of the same sender's messages (its text then bold). */
    public final boolean isFirstInGroup() {
        return getContentOption();
    }

    public final boolean isContentBold() {
        return getContentOption();
    }

    public final boolean getTextOptions() {
        return getContentOption();
    }

    public final boolean isOutgoing() {
        return getContentOption();
    }

    public final void setupEditText(EditText input) {
        applyInputStyle(input);
    }

    public final void addTextWatcher(EditText input) {
        if (this instanceof android.text.TextWatcher) {
            input.addTextChangedListener((android.text.TextWatcher) this);
        }
    }

    public final void setTint(View view, int radius, int attr) {
        applyTint(view, radius, attr);
    }

    /** The long press on the message: the chat screen's message actions. */
    public final View.OnLongClickListener createLongClickListener() {
        return (View.OnLongClickListener) longClickListener.getValue();
    }

    public final View.OnLongClickListener getLongClickListener() {
        return createLongClickListener();
    }

    /** Forgets the row's pending state (after its message was acted on). */
    public final void clearState() {
        sendPending = false;
        isAnimating = false;
    }

    /** Puts [view] back in [layout] after a change of the card's size. */
    public static void updateLayout(View view, ConstraintLayout layout) {
        restoreViewAfterAnimation(view, layout);
    }

    /** The feedback card's rating face and the circle it sits in. */
    public final android.widget.ImageView getRatingIcon() {
        return itemView.findViewById(R.id.siq_feedback_rating_icon);
    }

    public final View getRatingIconContainer() {
        return itemView.findViewById(R.id.siq_feedback_rating_icon_parent);
    }

    /** Binds the row's conversation and message (the slider card's name for bindMessage). */
    public void bindData(SalesIQChat chat, Message message) {
        bindMessage(chat, message);
    }
}
