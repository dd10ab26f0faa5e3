/*
 * Fills the action rows of one card in a multiple product card, and keeps each client action's
 * state in the shared ActionStateStore.entries list: pending, finished or timed out. A client
 * action row finds its entry by message id and four matching values. A pending entry shows a
 * progress bar and restarts its countdown with the time left. A finished entry shows its result
 * text in green or red, after which the entry is removed. Results arrive through
 * handleActionResult and submitAction, and timeouts through onFinish; each replaces the matching
 * entry and refreshes the card. Every card gets the parent's maxActionCount rows, with empty
 * filler rows first when it has fewer actions.
 */
package app.chat.cards;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import actions.ActionCountDownTimer;
import actions.ActionStateStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import prefs.ChatPreferences;
import common.TimeUtils;
import unnamed.ViewInflater;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Adapter for the action rows under a multiple product card. The state of client actions lives in
 * ActionStateStore.entries. That is a list of tables keyed by message id, and an entry is found by
 * matching widget id, client action name, label and name.
 */
public final class ProductCardAdapter extends RecyclerView.Adapter implements LoaderTimerListener {

    /**
     * The card's actions; a null list gives the adapter no rows.
     */
    public final List items;
    public final Message message;
    /**
     * The card that holds these rows; its maxActionCount sets the row count of every card.
     */
    public final MultipleProductViewHolder parent;
    /** The same card under the name the custom-action results reach it by. */
    public final MultipleProductViewHolder holder;
    public final String widgetId;
    /**
     * The countdown of the client action this adapter last found pending; a bind replaces it, and
     * a result cancels it.
     */
    public ActionCountDownTimer countDownTimer;

    public ProductCardAdapter(MultipleProductViewHolder multipleProductViewHolder, String widgetId, List list, Message message) {
        this.parent = multipleProductViewHolder;
        this.holder = multipleProductViewHolder;
        this.widgetId = widgetId;
        this.items = list;
        this.message = message;

    }

    /**
     * Stores an action's result for the card and redraws it. The result's status goes into the
     * entry's threadId and its text into sound, which are the two fields onBindViewHolder reads.
     */
    public static void submitAction(ProductCardAdapter multipleProductActionsAdapter, Message message, VisitorDetails visitorDetails, String threadId, String sound) {
        // The countdown of the action that got its result ends with it.
        if (multipleProductActionsAdapter.countDownTimer != null) {
            multipleProductActionsAdapter.countDownTimer.cancel();
        }
        // Timestamp 0 and no timer mark the entry as no longer counting down, so a rebind starts
        // no countdown.
        NotificationData data = new NotificationData(LiveChatUtil.getString(message.getId()), visitorDetails.name, visitorDetails.email, visitorDetails.phone, visitorDetails.question, threadId, sound, 0L, null);
        Hashtable<String, NotificationData> hashtable = new Hashtable<>();
        hashtable.put(LiveChatUtil.getString(message.getId()), data);
        updateStoredResults(hashtable, message, visitorDetails.name, visitorDetails.email, visitorDetails.phone, visitorDetails.question, false);

        multipleProductActionsAdapter.parent.productCard.notifyDataSetChanged();
    }

    /**
     * Replaces, or with removeOnly just removes, the first stored entry whose value under the
     * message id matches: title to widgetId, avatarUrl to clientActionName, sender to label and
     * message to name. The replacement goes to the end of the list. When nothing matches, nothing
     * is added.
     */
    public static void updateStoredResults(Hashtable hashtable, Message message, String widgetId, String name, String label, String clientActionName, boolean removeOnly) {
        ArrayList arrayList = ActionStateStore.entries;
        for (int i = 0; i < arrayList.size(); i++) {
            Hashtable storedTable = (Hashtable) arrayList.get(i);
            if (storedTable != null) {
                NotificationData notificationData = (NotificationData) storedTable.get(message.getId());
                if (notificationData != null && notificationData.title.equals(widgetId) && notificationData.avatarUrl.equals(clientActionName) && notificationData.sender.equals(label) && notificationData.message.equals(name)) {
                    arrayList.remove(i);
                    if (!removeOnly) {
                        arrayList.add(hashtable);
                    }
                    ActionStateStore.entries = arrayList;
                    return;
                }
            }
        }
    }

    /**
     * Called when a pending action's countdown runs out; it turns that action's stored entry into
     * a timed-out result.
     */
    @Override // com.zoho.livechat.android.listeners.LoaderTimerListener
    public final void onFinish(NotificationData notificationData) {
        // "timeout" is the status that onBindViewHolder colours red, and "Timeout" is the text it
        // swaps for the localized timed-out string. The zero timestamp stops a rebind from
        // restarting the countdown.
        notificationData.threadId = "timeout";
        notificationData.sound = "Timeout";
        notificationData.timestampMs = 0;

        Hashtable<String, NotificationData> hashtable = new Hashtable<>();
        String chatId = notificationData.chatId;
        hashtable.put(chatId, notificationData);

        ArrayList arrayList = ActionStateStore.entries;
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                Hashtable storedTable = (Hashtable) arrayList.get(i);
                if (storedTable != null) {
                    NotificationData stored = (NotificationData) storedTable.get(chatId);
                    // Same four-value match as updateStoredResults, but keyed by the entry's own
                    // chatId.
                    if (stored != null && stored.title.equals(notificationData.title) && stored.avatarUrl.equals(notificationData.avatarUrl) && stored.sender.equals(notificationData.sender) && stored.message.equals(notificationData.message)) {
                        arrayList.remove(i);
                        // The removed entry's place is lost; the new table goes to the end, and
                        // the loop stops at the first match.
                        arrayList.add(hashtable);
                        ActionStateStore.entries = arrayList;
                        break;
                    }
                }
            }
        }
        this.parent.adapter.notifyDataSetChanged();
    }

    @Override // com.zoho.livechat.android.listeners.LoaderTimerListener
    public final void onTick(int i) {
    }

    /**
     * Once items is set, every card reports the parent's maxActionCount, whatever its own list's
     * size, so cards with fewer actions get filler rows.
     */
    @Override // adapters.ChatRefreshController
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return this.parent.maxActionCount;
    }

    @Override // adapters.ChatRefreshController
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Binding replaces any click listener the row had, so reused rows need no reset here.
        View inflate = ViewInflater.inflate(recyclerView, R.layout.siq_widget_actions_item, recyclerView, false);

        ActionItemAltViewHolder actionItemAltViewHolder = new ActionItemAltViewHolder(inflate);

        actionItemAltViewHolder.actionsParent = inflate.findViewById(R.id.siq_chat_card_actions_parent);

        actionItemAltViewHolder.labelView = inflate.findViewById(R.id.siq_chat_card_action_label);
        actionItemAltViewHolder.labelView.setTypeface(ChatPreferences.getFonts().mediumTypeface);

        actionItemAltViewHolder.dividerView = inflate.findViewById(R.id.siq_chat_card_actions_divider);
        actionItemAltViewHolder.progressBar = inflate.findViewById(R.id.siq_chat_card_action_progressbar);

        return actionItemAltViewHolder;
    }

    @Override // adapters.ChatRefreshController
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ActionItemAltViewHolder actionItemAltViewHolder = (ActionItemAltViewHolder) holder;
        final MultipleProductViewHolder multipleProductViewHolder = this.parent;
        final Message message = this.message;
        final List arrayList = this.items;

        try {
            int position = actionItemAltViewHolder.getAdapterPosition();
            final View view = actionItemAltViewHolder.progressBar;
            final TextView textView = actionItemAltViewHolder.labelView;
            // Real actions fill the last rows. With maxActionCount 3 and one action, rows 0 and 1
            // are filler and row 2 binds action 2 - (3 - 1) = 0.
            if (position >= multipleProductViewHolder.maxActionCount - arrayList.size()) {

                final Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) arrayList.get(i - (multipleProductViewHolder.maxActionCount - arrayList.size()));
                final String label = action.getLabel();
                final String name = action.getName();
                final String actionWidgetId = this.widgetId;
                boolean timerRunning = false;

                // Default look of an action with no stored state: its label in the accent colour,
                // with the progress bar hidden.
                textView.setText(label);
                textView.setVisibility(0);
                textView.setTextColor(c_2.y0(textView.getContext(), R.attr.colorAccent));
                view.setVisibility(8);

                if ("url".equalsIgnoreCase(action.getType())) {
                    actionItemAltViewHolder.actionsParent.setOnClickListener(new ActionUriClickListener(action));
                } else if ("client_action".equalsIgnoreCase(action.getType())) {
                    final String clientActionName = action.getClientActionName();

                    // Each table in the list may hold an entry under this message's id. Only an
                    // entry matching this row's widget id, client action name, label and name
                    // belongs to this row.
                    ArrayList storedStates = ActionStateStore.entries;

                    lookup:
                    if (storedStates != null) {

                        if (storedStates.size() > 0) {
                            for (int index = 0; index < storedStates.size(); index++) {
                                Hashtable storedTable = (Hashtable) storedStates.get(index);
                                if (storedTable != null) {
                                    NotificationData stored = (NotificationData) storedTable.get(message.getId());
                                    if (stored != null && stored.title.equals(actionWidgetId) && stored.avatarUrl.equals(clientActionName) && stored.sender.equals(label) && stored.message.equals(name)) {
                                        ActionCountDownTimer previousTimer = this.countDownTimer;
                                        // The stored entry's timer (channelInfo) becomes this
                                        // adapter's timer before the checks below.
                                        this.countDownTimer = stored.channelInfo;
                                        long startedAt = stored.timestampMs;
                                        if (startedAt == 0) {
                                            timerRunning = false;
                                        } else {
                                            // The timeout preference is in milliseconds and is cut
                                            // to whole seconds by integer division: the default
                                            // 30000 gives 30.
                                            int timeoutSeconds = (int) ChatPreferences.getPreferences().getLong("timeout", 30000L) / 1000;
                                            // Seconds left of the timeout, counted from the stored
                                            // start time. An action started 12 s ago with the 30 s
                                            // default has 30 - 12 = 18 left.
                                            int remaining = startedAt > 0 ? timeoutSeconds - ((int) ((TimeUtils.currentTime() - startedAt) / 1000)) : 0;
                                            if (remaining != 0) {
                                                timerRunning = true;
                                            }
                                            if (timerRunning) {
                                                // Both the adapter's earlier timer and the stored
                                                // one are cancelled, so only the new countdown below
                                                // runs for this action.
                                                if (previousTimer != null) {
                                                    previousTimer.cancel();
                                                }
                                                if (this.countDownTimer != null) {
                                                    this.countDownTimer.cancel();
                                                }
                                                this.countDownTimer = new ActionCountDownTimer(remaining * 1000, stored);
                                                // With this adapter as listener, onFinish marks the
                                                // action timed out when the countdown ends.
                                                this.countDownTimer.listeners.add(this);
                                                this.countDownTimer.start();
                                            }
                                        }
                                        // A status in threadId means a result or timeout has
                                        // arrived; without one, the action is still waiting.
                                        if (stored.threadId != null) {
                                            textView.setVisibility(0);
                                            if (stored.sound != null) {

                                                if (stored.sound.equalsIgnoreCase("Timeout")) {
                                                    textView.setText(textView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    textView.setText(stored.sound);
                                                }

                                                // Any other status leaves the accent colour set
                                                // above.
                                                if (stored.threadId.equalsIgnoreCase("success")) {
                                                    textView.setTextColor(Color.GREEN);
                                                } else if (stored.threadId.equalsIgnoreCase("failure") || stored.threadId.equalsIgnoreCase("timeout")) {
                                                    textView.setTextColor(Color.RED);
                                                }

                                            }
                                            NotificationData updated = new NotificationData(message.getId(), actionWidgetId, name, label, clientActionName, null, null, 0L, timerRunning ? this.countDownTimer : null);
                                            Hashtable<String, NotificationData> hashtable = new Hashtable<>();
                                            hashtable.put(message.getId(), updated);
                                            // With removeOnly true, the matching entry is only
                                            // removed. The result therefore shows on this bind,
                                            // and later binds show the plain label unless another
                                            // matching entry remains.
                                            updateStoredResults(hashtable, this.message, actionWidgetId, name, label, clientActionName, true);

                                        } else {

                                            // Still waiting for a result: the progress bar takes
                                            // the label's place.
                                            view.setVisibility(0);
                                            textView.setVisibility(8);

                                        }
                                        // Leaves the labelled if, so no further table is checked,
                                        // and goes on to set the click listener.
                                        break lookup;
                                    }
                                    // Non-matching tables leave the progress bar hidden.
                                    view.setVisibility(8);
                                }
                            }
                        }
                    }
                    // Set whether or not a stored state was found, so a row showing a result or a
                    // spinner can still be tapped.
                    actionItemAltViewHolder.actionsParent.setOnClickListener(new ClientActionClickListener(this, actionWidgetId, clientActionName, label, name));
                }

                // The last row of the card has no divider below it.
                if (i == getItemCount() - 1) {
                    actionItemAltViewHolder.dividerView.setVisibility(8);

                } else {
                    actionItemAltViewHolder.dividerView.setVisibility(0);
                }

                return;
            }

            // Filler rows get an empty label that keeps the row's height, no divider and no click
            // listener, only the operator background colour.
            actionItemAltViewHolder.dividerView.setVisibility(8);
            // An empty label with the label view still visible keeps the filler row as tall as an
            // action row.
            textView.setText(null);
            textView.setVisibility(0);
            view.setVisibility(8);
            actionItemAltViewHolder.actionsParent.setOnClickListener(null);
            actionItemAltViewHolder.actionsParent.setBackgroundColor(c_2.y0(actionItemAltViewHolder.actionsParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));

        } catch (Exception e) {
            // A failure while binding is logged, and the row keeps whatever was already set on it.
            LiveChatUtil.log(e);
        }
    }

    /** A custom action's result ([status] "success" or "failure", with the app's [text]). */
    public static void handleActionResult(ProductCardAdapter adapter, Message message, VisitorDetails action, String status, String text) {
        // The status ends up in the stored entry's threadId and the text in its sound.
        submitAction(adapter, message, action, status, text);
    }
}
