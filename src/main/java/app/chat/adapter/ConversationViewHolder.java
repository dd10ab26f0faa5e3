package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.cards.ChatSession;
import chat.feedback.ListenerCountDownTimer;
import listeners.ChatActionListener;
import media.decoder.WorkerThread;

/**
 * A chat row of the conversation list as the list adapter binds it: its views, the row itself as
 * the tap target, and the waiting countdown shown while the visitor waits for an operator.
 */
public final class ConversationViewHolder extends ChatSession implements ChatActionListener {
    public ConstraintLayout parentLayout;
    public ImageView userImage;
    public ImageView statusImage;
    public TextView titleView;
    public TextView subtextView;
    public TextView timeView;
    public ProgressBar progressBar;
    public ImageView clockIcon;
    public TextView badgeView;
    public TextView statusView;
    public ImageView statusIconView;
    public final View containerView;
    public ListenerCountDownTimer waitingTimer;

    public ConversationViewHolder(View view) {
        super(view);
        this.containerView = view;
    }

    public final Context getContext2() {
        return itemView.getContext();
    }

    /** The chat's latest message (or its question when none is stored) in the given view. */
    public final void bindSubtitle(TextView textView, SalesIQChat chat) {
        Message message = chat.getLastMessage();
        String text = message != null && message.getContent() != null ? message.getContent() : chat.getQuestion();
        textView.setText(text != null ? LiveChatUtil.unescapeHtml(text) : null);
    }

    /**
     * Whether the row's chat still waits (status 1 or 5): a row bound again to an ended chat keeps
     * the countdown the list started for it, which then stops.
     */
    private boolean isWaiting() {
        if (chat != null && (chat.getStatus() == 1 || chat.getStatus() == 5)) {
            return true;
        }
        if (waitingTimer != null) {
            waitingTimer.cancel();
        }
        return false;
    }

    /** Each second of the wait: the time left beside the waiting message. */
    @Override
    public final void onTimerTick() {
        if (!isWaiting()) {
            return;
        }
        int left = LiveChatUtil.getTimeRemaining(chat.getWaitingTimerStartTime(), LiveChatUtil.getInteger(LiveChatUtil.getChatWaitingTime()));
        subtextView.setText(getContext2().getString(R.string.livechat_conversation_waiting_time_left, String.format("%02d:%02d", left / 60, left % 60)));
    }

    /** The wait ran out: the chat is left as missed (WorkerThread 4). */
    @Override
    public final void onTimerFinish() {
        if (!isWaiting()) {
            return;
        }
        subtextView.setText(getContext2().getString(R.string.livechat_operator_waiting_response));
        new WorkerThread(4, this).start();
    }
}
