/*
 * Each row binds one action of a display card. A "url" action opens its link through
 * ActionClickListener type 15. A "client_action" looks up saved state by message id and by its
 * client action name, label and name, then shows a spinner while the action waits, a colored
 * result text, or resumes its countdown from the saved start time. Results come in through
 * handleActionResult and saveActionResult, and timeouts through onFinish; each replaces the
 * matching stored entry and rebinds through the display card holder's actionsAdapter.
 * ActionStateStore.entries is a static list, so every adapter reads and writes the same store.
 */
package app.chat.cards;

import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionCountDownTimer;
import actions.ActionStateStore;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import prefs.ChatPreferences;
import common.TimeUtils;
import app.launcher.MultiActionClickListener;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import unnamed.ViewInflater;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Lists the action buttons of one display card. As a timer listener, it marks a pending client
 * action as timed out when its countdown ends. Stored action state lives in
 * ActionStateStore.entries as one single-entry table per action, keyed by message id.
 */
public final class ChatCardActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
    /**
     * The display card holder that owns this list; scrollOffset picks the shown element, and
     * actionsAdapter is rebound after state changes.
     */
    public final DisplayCardViewHolder chatFragment;
    /**
     * May be null, which getItemCount treats as zero rows.
     */
    public final List actions;
    public final Message.Meta.DisplayCard card;
    public final Message message;
    /**
     * Countdown for the client action being waited on; it takes the timer from a matching saved
     * entry on bind and is cancelled when a result arrives.
     */
    public ActionCountDownTimer timer;

    public ChatCardActionsAdapter(DisplayCardViewHolder chatFragment, ArrayList actions, Message.Meta.DisplayCard displayCard, Message message) {
        this.chatFragment = chatFragment;
        this.actions = actions;
        this.card = displayCard;
        this.message = message;
    }

    // Replaces the stored state of the matching action, or only drops it when removeOnly is set.
    public static void updateActionState(Hashtable hashtable, Message message, String name, String label, String clientActionName, boolean removeOnly) {
        ArrayList states = ActionStateStore.entries;
        // Only the first match is touched, and the method returns right after removing it, so the
        // loop never walks the shifted list; with no match nothing is stored.
        for (int index = 0; index < states.size(); index++) {
            Hashtable storedState = (Hashtable) states.get(index);
            if (storedState != null) {
                // Each stored table has a single key, so only an entry saved under this message id
                // can match.
                NotificationData notificationData = (NotificationData) storedState.get(message.getId());
                if (notificationData != null && notificationData.avatarUrl.equals(clientActionName) && notificationData.sender.equals(label) && notificationData.message.equals(name)) {
                    states.remove(index);
                    if (!removeOnly) {
                        // The replacement goes to the end of the list, not back into the removed
                        // entry's place.
                        states.add(hashtable);
                    }
                    ActionStateStore.entries = states;
                    return;
                }
            }
        }
    }

    public static void saveActionResult(ChatCardActionsAdapter adapter, Message message, VisitorDetails visitorDetails, String status, String statusMessage) {
        // The countdown of the action that got its result ends with it.
        if (adapter.timer != null) {
            adapter.timer.cancel();
        }
        // The new entry is keyed by the message id string, the same key that bind and onFinish
        // look up.
        NotificationData notificationData = new NotificationData(LiveChatUtil.getString(message.getId()), visitorDetails.name, visitorDetails.email, visitorDetails.phone, visitorDetails.question, status, statusMessage, 0L, null);
        Hashtable hashtable = new Hashtable();
        hashtable.put(LiveChatUtil.getString(message.getId()), notificationData);
        // email, phone and question fill the name, label and client action name slots of the
        // match, so they must equal the values the action was stored with.
        updateActionState(hashtable, message, visitorDetails.email, visitorDetails.phone, visitorDetails.question, false);
        // Rebinding the holder's action list redraws the row with the new result.
        adapter.chatFragment.actionsAdapter.d();
    }

    @Override
    public final int getItemCount() {
        List list = this.actions;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextCardHolder textCardHolder = (TextCardHolder) viewHolder;
        Message.Meta.DisplayCard displayCard = this.card;
        Message message = this.message;
        Message.Meta.DisplayCard.Action action;
        String label;
        String name;
        Message.Meta.DisplayCard.Element element;
        TextView textView;
        // Each stage has its own try block; any exception is logged and the row stops binding at
        // that point.
        try {
            action = (Message.Meta.DisplayCard.Action) this.actions.get(position);
            label = action.getLabel();
            name = action.getName();
            // The element at the holder's scrollOffset; a null element list leaves it null, which
            // skips the stored-state update further down, and an offset out of range throws and
            // ends binding.
            element = displayCard.getElements() != null ? (Message.Meta.DisplayCard.Element) displayCard.getElements().get(this.chatFragment.scrollOffset) : null;
            textView = textCardHolder.textView;
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return;
        }
        View loader = textCardHolder.loader;
        boolean isUrl;
        try {
            textView.setText(label);
            // Resets the label to visible in the accent color with the spinner hidden, because a
            // recycled row may still show an earlier result or spinner.
            textView.setVisibility(0);
            textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.colorAccent));
            loader.setVisibility(8);
            // A null action type throws here and is logged; type names are matched ignoring case.
            isUrl = action.getType().equalsIgnoreCase("url");
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return;
        }
        View container = textCardHolder.container;
        int itemCount;
        try {
            if (isUrl) {
                // Url actions pass their link to ActionClickListener type 15.
                container.setOnClickListener(new ActionClickListener(this, action.getLink(), 15));
            } else if (action.getType().equalsIgnoreCase("client_action")) {
                String clientActionName = action.getClientActionName();
                ArrayList states = ActionStateStore.entries;
                if (states != null && states.size() > 0) {
                    for (int index = 0; index < states.size(); index++) {
                        Hashtable hashtable = (Hashtable) states.get(index);
                        if (hashtable != null) {
                            NotificationData notificationData = (NotificationData) hashtable.get(message.getId());
                            // An entry matches when its avatarUrl, sender and message equal this
                            // action's client action name, label and name; the first match ends
                            // the loop.
                            if (notificationData != null && notificationData.avatarUrl.equals(clientActionName) && notificationData.sender.equals(label) && notificationData.message.equals(name)) {
                                ActionCountDownTimer previousTimer = this.timer;
                                // The saved timer is taken over; previousTimer keeps the old one
                                // so it can be cancelled if a new countdown starts.
                                this.timer = notificationData.channelInfo;
                                long startTime = notificationData.timestampMs;
                                boolean timerStarted;
                                // A start time of 0 means no countdown is running for this action.
                                if (startTime != 0L) {
                                    // Resume the countdown for an action that is still waiting for its result.
                                    int timeoutSeconds = (int) ChatPreferences.getPreferences().getLong("timeout", 30000L) / 1000;
                                    int remainingSeconds;
                                    if (startTime > 0L) {
                                        // Example: with a 30 s timeout and a start 12 s ago, 18 s
                                        // are left and a new timer runs for 18000 ms; only an
                                        // exact 0 skips the restart.
                                        remainingSeconds = timeoutSeconds - (int) ((TimeUtils.now() - startTime) / 1000L);
                                    } else {
                                        // A negative start time counts as no time left.
                                        remainingSeconds = 0;
                                    }
                                    if (remainingSeconds != 0) {
                                        if (previousTimer != null) {
                                            previousTimer.cancel();
                                        }
                                        ActionCountDownTimer actionCountDownTimer = new ActionCountDownTimer(remainingSeconds * 1000, notificationData);
                                        this.timer = actionCountDownTimer;
                                        // Registering this adapter makes onFinish run when the
                                        // countdown ends.
                                        actionCountDownTimer.listeners.add(this);
                                        this.timer.start();
                                        timerStarted = true;
                                    } else {
                                        timerStarted = false;
                                    }
                                } else {
                                    timerStarted = false;
                                }
                                // threadId holds the result status; when it is set, the row shows
                                // the result text instead of the spinner.
                                if (notificationData.threadId != null) {
                                    textView.setVisibility(0);
                                    String statusMessage = notificationData.sound;
                                    if (statusMessage != null) {
                                        // The stored text "Timeout" is swapped for the localized
                                        // timed-out string.
                                        if (statusMessage.equalsIgnoreCase("Timeout")) {
                                            textView.setText(textView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                        } else {
                                            textView.setText(notificationData.sound);
                                        }
                                        if (notificationData.threadId.equalsIgnoreCase("success")) {
                                            // -16711936 is 0xFF00FF00, opaque green, for success;
                                            // -65536 is 0xFFFF0000, opaque red, for failure or
                                            // timeout; any other status keeps the accent color.
                                            textView.setTextColor(-16711936);
                                        } else if (notificationData.threadId.equalsIgnoreCase("failure") || notificationData.threadId.equalsIgnoreCase("timeout")) {
                                            textView.setTextColor(-65536);
                                        }
                                    }
                                    if (element != null) {
                                        NotificationData updatedData = new NotificationData(message.getId(), element.getId(), name, label, clientActionName, null, null, 0L, timerStarted ? this.timer : null);
                                        Hashtable updatedState = new Hashtable();
                                        updatedState.put(message.getId(), updatedData);
                                        // With removeOnly true the rebuilt table is not stored;
                                        // the call only drops the matched entry, so a later bind
                                        // shows the plain label.
                                        updateActionState(updatedState, this.message, name, label, clientActionName, true);
                                    }
                                    // The break leaves only the entry loop; the click listener
                                    // below is still set.
                                    break;
                                }
                                // Matched but no status yet means the action is still waiting, so
                                // the spinner replaces the label.
                                loader.setVisibility(0);
                                textView.setVisibility(8);
                                break;
                            }
                            // An entry that does not match hides the spinner, and the loop goes
                            // on.
                            loader.setVisibility(8);
                        }
                    }
                }
                // Every client action row gets a MultiActionClickListener in mode 3, carrying its
                // client action name, label and name, matched or not.
                container.setOnClickListener(new MultiActionClickListener(this, clientActionName, label, name, 3));
            }
            itemCount = a();
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return;
        }
        // The divider is hidden only under the last row; with 3 actions, position 2 hides it while
        // positions 0 and 1 show it.
        int lastPosition = itemCount - 1;
        View divider = textCardHolder.contentView;
        try {
            if (position == lastPosition) {
                divider.setVisibility(8);
                return;
            }
            divider.setVisibility(0);
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Child views are found once here and kept in the holder, so binding does no lookups.
        View itemView = ViewInflater.inflate(recyclerView, R.layout.siq_widget_actions_item, recyclerView, false);
        TextCardHolder textCardHolder = new TextCardHolder(itemView);
        textCardHolder.container = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_actions_parent);
        textCardHolder.textView = (TextView) itemView.findViewById(R.id.siq_chat_card_action_label);
        textCardHolder.textView.setTypeface(ChatPreferences.getFonts().labelTypeface);
        textCardHolder.contentView = itemView.findViewById(R.id.siq_chat_card_actions_divider);
        textCardHolder.loader = (ProgressBar) itemView.findViewById(R.id.siq_chat_card_action_progressbar);
        return textCardHolder;
    }

    @Override
    public final void onFinish(NotificationData notificationData) {
        // A finished countdown is stored as a timeout: status "timeout", text "Timeout" (shown as
        // the localized string on bind), and a zero start time so bind does not resume the
        // countdown.
        notificationData.threadId = "timeout";
        notificationData.sound = "Timeout";
        notificationData.timestampMs = 0L;
        Hashtable hashtable = new Hashtable();
        // chatId is the key the entry was stored under; matching then uses the same three fields
        // as bind.
        String chatId = notificationData.chatId;
        hashtable.put(chatId, notificationData);
        ArrayList states = ActionStateStore.entries;
        if (states != null) {
            for (int index = 0; index < states.size(); index++) {
                Hashtable storedState = (Hashtable) states.get(index);
                if (storedState != null) {
                    NotificationData storedData = (NotificationData) storedState.get(chatId);
                    if (storedData != null && storedData.avatarUrl.equals(notificationData.avatarUrl) && storedData.sender.equals(notificationData.sender) && storedData.message.equals(notificationData.message)) {
                        // The timed-out entry moves to the end of the list; with no match nothing
                        // is stored.
                        states.remove(index);
                        states.add(hashtable);
                        break;
                    }
                }
            }
        }
        ActionStateStore.entries = states;
        // Rebinding shows the timeout result in red.
        this.chatFragment.actionsAdapter.d();
    }

    @Override
    public final void onTick(int i) {
    }

    /** A custom action's result ([status] "success" or "failure", with the app's [text]). */
    public static void handleActionResult(ChatCardActionsAdapter adapter, Message message, VisitorDetails action, String status, String text) {
        saveActionResult(adapter, message, action, status, text);
    }

    /** Binds the rows again (after an action's state changed). */
    public final void d() {
        notifyDataSetChanged();
    }

    /**
     * Same effect as d().
     */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** The number of rows. */
    public final int a() {
        return getItemCount();
    }
}
