/*
 * Binds the action buttons of a rich chat card and tracks client-action progress through the
 * shared list ActionStateStore.entries, where each entry is a Hashtable keyed by message id that
 * holds one NotificationData. A url action opens its link. A client_action row checks the store on
 * every bind: a pending entry with a start time restarts a countdown for the time left, a finished
 * entry shows its outcome text in colour and is then dropped, and no entry shows the plain label.
 * Results arrive through handleActionResult and submitAction, and timeouts through onFinish. Both
 * rewrite the matching store entry and refresh the owner's actionsAdapter, which triggers the next
 * bind.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import actions.ActionCountDownTimer;
import actions.ActionStateStore;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import app.receiver2.CardHostWrapper;
import prefs.ChatPreferences;
import common.TimeUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.ViewInflater;

public final class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
    /**
     * Action objects of the card, one row each; a null list yields zero rows.
     */
    public final List actions;
    public final Message message;
    /**
     * Card view whose actionsAdapter field is refreshed after every result or timeout.
     */
    public final RichCardView owner;
    /**
     * Countdown for the most recently bound pending action. A rebind or a result cancels it, and
     * it reports back through onFinish.
     */
    public ActionCountDownTimer timer;

    public ActionsAdapter(RichCardView mediaMessageHolder, List list, Message message) {
        super();
        this.owner = mediaMessageHolder;
        this.actions = list;
        this.message = message;
    }

    /**
     * Records an action outcome. It cancels the running countdown, wraps the status and text in a
     * fresh NotificationData keyed by the message id, swaps it for the matching stored entry and
     * redraws the card so that onBindViewHolder shows the outcome.
     */
    public static void submitAction(final ActionsAdapter actionsAdapter, final Message message, final VisitorDetails visitorDetails, String str, String str2) {
        actionsAdapter.getClass();
        // The countdown of the action that got its result ends with it.
        if (actionsAdapter.timer != null) {
            actionsAdapter.timer.cancel();
        }
        // A zero timestamp keeps the next bind from restarting a countdown, because
        // onBindViewHolder skips timing when timestampMs is 0.
        NotificationData notificationData = new NotificationData(LiveChatUtil.getString(message.getId()), visitorDetails.name, visitorDetails.email, visitorDetails.phone, visitorDetails.question, str, str2, 0L, null);
        final Hashtable hashtable = new Hashtable();
        hashtable.put(LiveChatUtil.getString(message.getId()), notificationData);
        // The visitor's email, phone and question are the keys compared with each stored entry's
        // message, sender and avatarUrl. If none matches, nothing is stored.
        updateStoredResults(hashtable, message, visitorDetails.email, visitorDetails.phone, visitorDetails.question, false);
        // Refreshing through the owner redraws every row, and each row reads the new entry from
        // the store.
        actionsAdapter.owner.actionsAdapter.notifyDataSetChanged();
    }

    // Replaces the first stored entry of the same action, or only drops it when removeOnly is set
    public static void updateStoredResults(Hashtable hashtable, Message message, String str, String str2, String str3, boolean removeOnly) {
        NotificationData notificationData;
        // Walks the shared list in order and stops at the first hit, so when an action has
        // duplicate entries only the first is replaced per call.
        ArrayList arrayList = ActionStateStore.entries;
        int i2 = 0;
        while (true) {
            // With no match the loop simply ends and the new table is discarded.
            if (i2 >= arrayList.size()) {
                break;
            }
            Hashtable hashtable2 = (Hashtable) arrayList.get(i2);
            // Null slots and entries under other message ids are skipped; all three strings must
            // be equal for a match.
            if (hashtable2 != null && (notificationData = (NotificationData) hashtable2.get(message.getId())) != null && notificationData.avatarUrl.equals(str3) && notificationData.sender.equals(str2) && notificationData.message.equals(str)) {
                arrayList.remove(i2);
                if (!removeOnly) {
                    // The replacement is appended at the end rather than put back at the old
                    // index, so entry order shifts with each update.
                    arrayList.add(hashtable);
                }
                ActionStateStore.entries = arrayList;
                return;
            } else {
                i2++;
            }
        }
    }

    @Override // recycler.ChatRefreshController
    public final int getItemCount() {
        List list = this.actions;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // recycler.ChatRefreshController
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i2) {
        // The cast relies on every holder coming from onCreateViewHolder.
        ActionItemViewHolder actionItemViewHolder = (ActionItemViewHolder) baseViewHolder;
        Message message = this.message;
        try {
            Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) this.actions.get(i2);
            String label = action.getLabel();
            String name = action.getName();
            String type = action.getType();
            TextView textView = actionItemViewHolder.labelView;
            View progressBar = actionItemViewHolder.progressBar;
            textView.setText(label);
            // Each bind first resets the row to its idle look: label visible in the theme accent
            // colour and spinner gone (0 is VISIBLE, 8 is GONE). This is needed because recycled
            // holders keep the state of earlier rows.
            textView.setVisibility(0);
            textView.setTextColor(c_2.y0(textView.getContext(), R.attr.colorAccent));
            progressBar.setVisibility(8);
            View actionsParent = actionItemViewHolder.actionsParent;
            // Types are compared ignoring case; any other type installs no click listener in this
            // bind.
            if (type.equalsIgnoreCase("url")) {
                actionsParent.setOnClickListener(new ActionUrlClickListener(action));
            } else if (type.equalsIgnoreCase("client_action")) {
                String clientActionName = action.getClientActionName();
                // Scans the store for this message's entry of the same action, matching
                // clientActionName, label and name against avatarUrl, sender and message. The scan
                // stops at the first match.
                ArrayList entries = ActionStateStore.entries;
                if (entries != null && entries.size() > 0) {
                    boolean timerStarted = false;
                    for (int i3 = 0; i3 < entries.size(); i3++) {
                        Hashtable hashtable = (Hashtable) entries.get(i3);
                        if (hashtable != null) {
                            NotificationData notificationData = (NotificationData) hashtable.get(message.getId());
                            if (notificationData != null && notificationData.avatarUrl.equals(clientActionName) && notificationData.sender.equals(label) && notificationData.message.equals(name)) {
                                // The adapter's earlier timer is kept so that it can be cancelled
                                // before a new one replaces it.
                                ActionCountDownTimer actionCountDownTimer = this.timer;
                                // The entry's stored timer becomes the adapter's timer even when
                                // no new countdown starts below.
                                this.timer = notificationData.channelInfo;
                                long timestampMs = notificationData.timestampMs;
                                if (timestampMs != 0L) {
                                    // Time left is the configured timeout minus the time since the
                                    // entry started. Example: the default 30000 ms gives 30 s, and
                                    // an entry started 12 s ago leaves 18 s, so an 18000 ms timer
                                    // starts. The int cast applies before the division by 1000.
                                    int timeoutSeconds = (int) ChatPreferences.getPreferences().getLong("timeout", 30000L) / 1000;
                                    int remainingSeconds;
                                    // A negative start time counts as no time left, so no timer
                                    // starts.
                                    if (timestampMs > 0L) {
                                        remainingSeconds = timeoutSeconds - (int) ((TimeUtils.currentTimeMillis() - timestampMs) / 1000L);
                                    } else {
                                        remainingSeconds = 0;
                                    }
                                    if (remainingSeconds != 0) {
                                        timerStarted = true;
                                        // The earlier countdown is stopped before the new one is
                                        // created and stored.
                                        if (actionCountDownTimer != null) {
                                            actionCountDownTimer.cancel();
                                        }
                                        this.timer = new ActionCountDownTimer(remainingSeconds * 1000, notificationData);
                                        // Registering the adapter makes the timer call onFinish
                                        // when it runs out.
                                        this.timer.listeners.add(this);
                                        this.timer.start();
                                    }
                                }
                                // A non-null threadId marks a finished action, whose outcome text
                                // replaces the label.
                                String threadId = notificationData.threadId;
                                if (threadId != null) {
                                    textView.setVisibility(0);
                                    String sound = notificationData.sound;
                                    ActionCountDownTimer pendingTimer = null;
                                    if (sound != null) {
                                        // The literal Timeout written by onFinish is shown as the
                                        // localized timed-out string; any other text is shown as
                                        // stored.
                                        if (sound.equalsIgnoreCase("Timeout")) {
                                            textView.setText(textView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                        } else {
                                            textView.setText(notificationData.sound);
                                        }
                                        // Compared ignoring case: success colours the text opaque
                                        // green, while failure or timeout colours it opaque red.
                                        // Other values keep the accent colour.
                                        if (notificationData.threadId.equalsIgnoreCase("success")) {
                                            textView.setTextColor(-16711936);
                                        } else if (notificationData.threadId.equalsIgnoreCase("failure") || notificationData.threadId.equalsIgnoreCase("timeout")) {
                                            textView.setTextColor(-65536);
                                        }
                                    }
                                    // A countdown started in this bind is handed to the rebuilt
                                    // entry; otherwise the entry carries none.
                                    if (timerStarted) {
                                        pendingTimer = this.timer;
                                    }
                                    NotificationData notificationData3 = new NotificationData(message.getId(), message.getId(), name, label, clientActionName, null, null, 0L, pendingTimer);
                                    Hashtable hashtable2 = new Hashtable();
                                    hashtable2.put(message.getId(), notificationData3);
                                    // With removeOnly true, the finished entry is only removed and
                                    // the rebuilt one is never stored. The outcome is therefore
                                    // drawn by this bind alone, and a later bind falls back to the
                                    // plain label.
                                    updateStoredResults(hashtable2, this.message, name, label, clientActionName, true);
                                    break;
                                }
                                // The entry matched but has no outcome, so the action is still
                                // running and the spinner replaces the label.
                                progressBar.setVisibility(0);
                                textView.setVisibility(8);
                                break;
                            }
                            // An entry that does not match hides the spinner, and the scan goes
                            // on.
                            progressBar.setVisibility(8);
                        }
                    }
                }
                // The client-action click handler is installed whatever the stored state is.
                // CardHostWrapper receives this adapter along with the action's client name, label
                // and name.
                actionsParent.setOnClickListener(new CardHostWrapper(this, clientActionName, label, name, 2));
            }
            // Only the last row hides its divider, so rows are separated without a trailing line.
            if (i2 == getItemCount() - 1) {
                actionItemViewHolder.dividerView.setVisibility(8);
            } else {
                actionItemViewHolder.dividerView.setVisibility(0);
            }
        } catch (Exception e3) {
            LiveChatUtil.log(e3);
        }
    }

    @Override // recycler.ChatRefreshController
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder looks up its four views once here so that binds can reuse them. The theme
        // typeface is applied to the label only at creation.
        View rootView = ViewInflater.inflate(parent, R.layout.siq_widget_actions_item, parent, false);
        ActionItemViewHolder actionItemViewHolder = new ActionItemViewHolder(rootView);
        actionItemViewHolder.actionsParent = (LinearLayout) rootView.findViewById(R.id.siq_chat_card_actions_parent);
        actionItemViewHolder.labelView = (TextView) rootView.findViewById(R.id.siq_chat_card_action_label);
        actionItemViewHolder.labelView.setTypeface(ChatPreferences.getTheme().typeface);
        actionItemViewHolder.dividerView = rootView.findViewById(R.id.siq_chat_card_actions_divider);
        actionItemViewHolder.progressBar = (ProgressBar) rootView.findViewById(R.id.siq_chat_card_action_progressbar);
        return actionItemViewHolder;
    }

    @Override // com.zoho.livechat.android.listeners.LoaderTimerListener
    public final void onFinish(NotificationData notificationData) {
        notificationData.getClass();
        // Marks the expired entry as timed out in place: outcome timeout, display text Timeout,
        // and start time 0 so that a later bind starts no new countdown.
        notificationData.threadId = "timeout";
        notificationData.sound = "Timeout";
        notificationData.timestampMs = 0L;
        // A new table keyed by the entry's chatId wraps this same object.
        final Hashtable hashtable = new Hashtable();
        hashtable.put(notificationData.chatId, notificationData);
        ArrayList arrayList = ActionStateStore.entries;
        if (arrayList != null) {
            NotificationData notificationData2 = null;
            int i2 = 0;
            while (true) {
                if (i2 >= arrayList.size()) {
                    break;
                }
                Hashtable hashtable2 = (Hashtable) arrayList.get(i2);
                // The first stored entry under the same chatId with equal avatarUrl, sender and
                // message is removed, and the marked object is appended in its place. With no
                // match or a null store, nothing changes apart from the refresh.
                if (hashtable2 != null && (notificationData2 = (NotificationData) hashtable2.get(notificationData.chatId)) != null && notificationData2.avatarUrl.equals(notificationData.avatarUrl) && notificationData2.sender.equals(notificationData.sender) && notificationData2.message.equals(notificationData.message)) {
                    arrayList.remove(i2);
                    arrayList.add(hashtable);
                    ActionStateStore.entries = arrayList;
                    break;
                }
                i2++;
            }
        }
        // The refresh runs even when no entry matched; a null actionsAdapter on the owner skips
        // it.
        RecyclerView.Adapter chatRefreshController = this.owner.actionsAdapter;
        if (chatRefreshController != null) {
            chatRefreshController.notifyDataSetChanged();
        }
    }

    @Override // com.zoho.livechat.android.listeners.LoaderTimerListener
    public final void onTick(int time) {
    }

    /** A custom action's result ([status] "success" or "failure", with the app's [text]). */
    public static void handleActionResult(ActionsAdapter adapter, Message message, VisitorDetails action, String status, String text) {
        // Passes all arguments unchanged to submitAction.
        submitAction(adapter, message, action, status, text);
    }
}
