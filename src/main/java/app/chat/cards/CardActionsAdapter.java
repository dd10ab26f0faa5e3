/*
 * Binds a card's action buttons into RecyclerView rows and tracks client-action state in the
 * shared ActionStateStore.cachedActions list, where each entry is a Hashtable keyed by message id.
 * onBindViewHolder looks up a row's cached entry to choose what the row shows: the plain label, a
 * progress bar while a result is pending, or colored result text. When time remains on the entry,
 * it also restarts a countdown. When that countdown ends, onFinish rewrites the entry as timed
 * out; when a result arrives, updateActionState stores it. Both then refresh the owner's
 * actionAdapter so the rows are bound again from the cache.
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

import actions.ActionCountDownTimer;
import actions.ActionStateStore;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import app.receiver2.CardHostWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import prefs.ChatPreferences;
import common.TimeUtils;
import unnamed.ViewInflater;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class CardActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
    /**
     * Countdown for this adapter's pending client action; a bind swaps in the cached entry's timer
     * or a fresh one, and a result cancels it.
     */
    public ActionCountDownTimer countDownTimer;
    /**
     * Action objects of the card, one per row; null yields zero rows.
     */
    public final List items;
    public final Message message;
    /**
     * Holder whose actionAdapter is refreshed after every cache change made here.
     */
    public final ArticleCardHolder owner;

    public CardActionsAdapter(ArticleCardHolder articleCardHolder0, List list0, Message message0) {
        this.owner = articleCardHolder0;
        this.items = list0;
        this.message = message0;
    }

    public static void updateActionState(CardActionsAdapter cardActionsAdapter0, Message message0, VisitorDetails visitorDetails0, String s, String s1) {
        // Throws NullPointerException here when the adapter is null, before any cache change.
        cardActionsAdapter0.getClass();
        // The countdown of the action that got its result ends with it.
        if (cardActionsAdapter0.countDownTimer != null) {
            cardActionsAdapter0.countDownTimer.cancel();
        }
        // Builds the replacement entry from the visitor fields and the given status s and text s1,
        // keyed below by the message id as a string.
        NotificationData notificationData0 = new NotificationData(LiveChatUtil.getString(message0.getId()), visitorDetails0.name, visitorDetails0.email, visitorDetails0.phone, visitorDetails0.question, s, s1, 0L, null);
        Hashtable hashtable0 = new Hashtable();
        hashtable0.put(LiveChatUtil.getString(message0.getId()), notificationData0);
        // If no cached entry matches, updateCachedActions stores nothing, so the result is
        // dropped.
        updateCachedActions(hashtable0, message0, visitorDetails0.email, visitorDetails0.phone, visitorDetails0.question, false);
        // Rebinds the rows so they read the updated cache.
        cardActionsAdapter0.owner.actionAdapter.notifyDataSetChanged();
    }

    // Drops the cached state of the matching action and, unless removeOnly is set, stores the new state instead.
    public static void updateCachedActions(Hashtable hashtable0, Message message0, String s, String s1, String s2, boolean removeOnly) {
        // Works on the shared list in place; the assignment at the end stores the same list back.
        ArrayList arrayList0 = ActionStateStore.cachedActions;
        for(int v2 = 0; v2 < arrayList0.size(); ++v2) {
            Hashtable hashtable2 = (Hashtable)arrayList0.get(v2);
            if(hashtable2 != null) {
                NotificationData notificationData0 = (NotificationData)hashtable2.get(message0.getId());
                // A match needs this message's key plus equal avatarUrl, sender and message; only
                // the first match is handled, so later duplicates stay.
                if(notificationData0 != null && notificationData0.avatarUrl.equals(s2) && notificationData0.sender.equals(s1) && notificationData0.message.equals(s)) {
                    // Removing and then appending moves the updated entry to the end of the list;
                    // with removeOnly the entry is simply dropped, and with no match the list is
                    // unchanged.
                    arrayList0.remove(v2);
                    if(!removeOnly) {
                        arrayList0.add(hashtable0);
                    }
                    break;
                }
            }
        }
        ActionStateStore.cachedActions = arrayList0;
    }

    @Override
    public final int getItemCount() {
        List list0 = this.items;
        return list0 == null ? 0 : list0.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder0, int v) {
        // Every row is a LoadingViewHolder built by onCreateViewHolder.
        LoadingViewHolder loadingViewHolder0 = (LoadingViewHolder)itemViewHolder0;
        Message message0 = this.message;
        try {
            // Any exception while binding, such as a wrong item type, is logged and leaves the row
            // as far as it got.
            Message.Meta.DisplayCard.Action action0 = (Message.Meta.DisplayCard.Action)this.items.get(v);
            String s1 = action0.getLabel();
            String s2 = action0.getName();
            TextView textView0 = loadingViewHolder0.loadingText;
            View view0 = loadingViewHolder0.progressBar;
            // Label, visibility and accent color are reset on every bind so a recycled row does
            // not keep the progress bar or result color of an earlier action.
            textView0.setText(s1);
            textView0.setVisibility(0);
            textView0.setTextColor(c_2.y0(textView0.getContext(), R.attr.colorAccent));
            view0.setVisibility(8);
            // url actions get a CardClickListener in mode 2; types other than url and
            // client_action get no listener set here.
            if("url".equalsIgnoreCase(action0.getType())) {
                loadingViewHolder0.loadingParent.setOnClickListener(new CardClickListener(2, action0));
            }
            else if(action0.getType().equalsIgnoreCase("client_action")) {
                String s3 = action0.getClientActionName();
                ArrayList arrayList0 = ActionStateStore.cachedActions;
                // Searches the cache for this message's entry whose avatarUrl, sender and message
                // equal the client action name, label and action name.
                if(arrayList0 != null && arrayList0.size() > 0) {
                    for(int v2 = 0; v2 < arrayList0.size(); ++v2) {
                        Hashtable hashtable0 = (Hashtable)arrayList0.get(v2);
                        if(hashtable0 != null) {
                            NotificationData notificationData0 = (NotificationData)hashtable0.get(message0.getId());
                            if(notificationData0 != null && notificationData0.avatarUrl.equals(s3) && notificationData0.sender.equals(s1) && notificationData0.message.equals(s2)) {
                                ActionCountDownTimer actionCountDownTimer1 = this.countDownTimer;
                                // The adapter first takes the entry's stored timer; it is replaced
                                // below only when time remains.
                                this.countDownTimer = notificationData0.channelInfo;
                                long v3 = notificationData0.timestampMs;
                                boolean z2;
                                // A start time of 0, as onFinish leaves it, means no countdown is
                                // restarted.
                                if(v3 == 0L) {
                                    z2 = false;
                                }
                                else {
                                    // Remaining seconds are the timeout seconds minus the elapsed
                                    // seconds: the default 30000 ms gives 30, an action started
                                    // 12000 ms ago leaves 18, and an 18000 ms timer starts. A
                                    // negative start time gives 0 and no timer.
                                    int v4 = ((int)ChatPreferences.getPreferences().getLong("timeout", 30000L)) / 1000;
                                    int v5 = v3 > 0L ? v4 - ((int)((TimeUtils.now() - v3) / 1000L)) : 0;
                                    if(v5 == 0) {
                                        z2 = false;
                                    }
                                    else {
                                        // The adapter's earlier timer is cancelled and
                                        // replaced with one for the remaining time, so only one
                                        // countdown drives this row.
                                        if(actionCountDownTimer1 != null) {
                                            actionCountDownTimer1.cancel();
                                        }
                                        ActionCountDownTimer actionCountDownTimer0 = new ActionCountDownTimer(v5 * 1000, notificationData0);
                                        this.countDownTimer = actionCountDownTimer0;
                                        actionCountDownTimer0.listeners.add(this);
                                        this.countDownTimer.start();
                                        z2 = true;
                                    }
                                }
                                // No status yet means the result is pending, so the progress bar
                                // replaces the label.
                                if(notificationData0.threadId == null) {
                                    view0.setVisibility(0);
                                    textView0.setVisibility(8);
                                }
                                else {
                                    textView0.setVisibility(0);
                                    String s4 = notificationData0.sound;
                                    if(s4 != null) {
                                        // The "Timeout" text written by onFinish is shown as the
                                        // localized timed-out string; any other text is shown as
                                        // stored.
                                        if(s4.equalsIgnoreCase("Timeout")) {
                                            textView0.setText(textView0.getContext().getResources().getString(R.string.livechat_message_timedout));
                                        }
                                        else {
                                            textView0.setText(notificationData0.sound);
                                        }
                                        // success and failure/timeout statuses get their own fixed
                                        // colors; any other status keeps the accent color set
                                        // above.
                                        if(notificationData0.threadId.equalsIgnoreCase("success")) {
                                            textView0.setTextColor(-16711936);
                                        }
                                        else if(notificationData0.threadId.equalsIgnoreCase("failure") || notificationData0.threadId.equalsIgnoreCase("timeout")) {
                                            textView0.setTextColor(-65536);
                                        }
                                    }
                                    NotificationData notificationData1 = new NotificationData(message0.getId(), message0.getId(), s2, s1, s3, null, null, 0L, z2 ? this.countDownTimer : null);
                                    Hashtable hashtable1 = new Hashtable();
                                    hashtable1.put(message0.getId(), notificationData1);
                                    // With removeOnly true, the entry of the shown result is
                                    // dropped from the cache, so later binds of this row find no
                                    // match and show the plain label.
                                    updateCachedActions(hashtable1, this.message, s2, s1, s3, true);
                                }
                                break;
                            }
                            view0.setVisibility(8);
                        }
                    }
                }
                // The click listener is set whether or not a cached entry was found, and it
                // carries the client action name, label and action name.
                loadingViewHolder0.loadingParent.setOnClickListener(new CardHostWrapper(this, s3, s1, s2, 1));
            }
            // The divider under a row is hidden only on the last row.
            if(v == this.getItemCount() - 1) {
                loadingViewHolder0.loadingView.setVisibility(8);
            }
            else {
                loadingViewHolder0.loadingView.setVisibility(0);
            }
        }
        catch(Exception exception0) {
            LiveChatUtil.log(exception0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView0, int v) {
        // Inflates one action row and keeps its views in the holder, so onBindViewHolder needs no
        // lookups.
        View view0 = ViewInflater.inflate(recyclerView0, R.layout.siq_widget_actions_item, recyclerView0, false);
        LoadingViewHolder loadingViewHolder0 = new LoadingViewHolder(view0);
        loadingViewHolder0.loadingParent = (LinearLayout)view0.findViewById(R.id.siq_chat_card_actions_parent);
        loadingViewHolder0.loadingText = (TextView)view0.findViewById(R.id.siq_chat_card_action_label);
        loadingViewHolder0.loadingText.setTypeface(ChatPreferences.getTypefaces().regular);
        loadingViewHolder0.loadingView = view0.findViewById(R.id.siq_chat_card_actions_divider);
        loadingViewHolder0.progressBar = (ProgressBar)view0.findViewById(R.id.siq_chat_card_action_progressbar);
        return loadingViewHolder0;
    }

    @Override
    public final void onFinish(NotificationData notificationData0) {
        // Throws NullPointerException when no entry is given.
        notificationData0.getClass();
        // Marks the entry as timed out and clears its start time, so the next bind shows the
        // timed-out text in the timeout color and starts no new countdown.
        notificationData0.threadId = "timeout";
        notificationData0.sound = "Timeout";
        notificationData0.timestampMs = 0L;
        Hashtable hashtable0 = new Hashtable();
        hashtable0.put(notificationData0.chatId, notificationData0);
        ArrayList arrayList0 = ActionStateStore.cachedActions;
        if(arrayList0 != null) {
            // Same first-match replacement as updateCachedActions, done inline; with no match
            // nothing is stored.
            for(int v = 0; v < arrayList0.size(); ++v) {
                Hashtable hashtable1 = (Hashtable)arrayList0.get(v);
                if(hashtable1 != null) {
                    NotificationData notificationData1 = (NotificationData)hashtable1.get(LiveChatUtil.getString(notificationData0.chatId));
                    if(notificationData1 != null && notificationData1.avatarUrl.equals(notificationData0.avatarUrl) && notificationData1.sender.equals(notificationData0.sender) && notificationData1.message.equals(notificationData0.message)) {
                        arrayList0.remove(v);
                        arrayList0.add(hashtable0);
                        break;
                    }
                }
            }
        }
        ActionStateStore.cachedActions = arrayList0;
        // The refresh is skipped when the owner has no actionAdapter.
        RecyclerView.Adapter chatRefreshController0 = this.owner.actionAdapter;
        if(chatRefreshController0 != null) {
            chatRefreshController0.notifyDataSetChanged();
        }
    }

    /**
     * Ticks are ignored; rows change only when the timer finishes or a result arrives.
     */
    @Override
    public final void onTick(int v) {
    }

    /** A custom action's result ([status] "success" or "failure", with the app's [text]). */
    public static void handleActionResult(CardActionsAdapter adapter, Message message, VisitorDetails action, String status, String text) {
        // Routes straight to updateActionState, which stores the result and rebinds the rows.
        updateActionState(adapter, message, action, status, text);
    }
}
