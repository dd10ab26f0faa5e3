/*
 * Binds the action rows of a links card inside a RecyclerView. The state of each client action is
 * kept in ActionStateStore.entries, a shared list of tables keyed by message id. An entry is
 * matched by client action name, label and name. onBindViewHolder reads that state to show the
 * plain label, a spinner or the result text. handleActionResult writes the result into the entry
 * and then refreshes the rows, so that the rows bind again and show it.
 */
package app.chat.cards;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import actions.ActionStateStore;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import app.receiver2.CardHostWrapper;
import unnamed.ViewInflater;

/**
 * The links card's action rows: a url action opens its link; a client action goes to the app's
 * custom-action listener (CardHostWrapper kind 3) and its row shows a spinner while it waits,
 * then the app's result (green for success, red for failure).
 */
public final class ListCardHandler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LinksCardHolder holder;
    public final List<Message.Meta.DisplayCard.Action> actions;
    public final Message message;

    public ListCardHandler(LinksCardHolder holder, List<Message.Meta.DisplayCard.Action> actions, Message message) {
        this.holder = holder;
        this.actions = actions;
        this.message = message;
    }

    /** Records a custom action's result ([status] "success" or "failure", with the app's [text]) and shows it. */
    public static void handleActionResult(ListCardHandler adapter, Message message, VisitorDetails action, String status, String text) {
        ArrayList entries = ActionStateStore.entries;
        // With no store, nothing is recorded, but the rows are still refreshed below.
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                Hashtable table = (Hashtable) entries.get(i);
                NotificationData data = table == null ? null : (NotificationData) table.get(message.getId());
                // The action's question, phone and email carry the client action name, label and
                // name, in the same order that stateOf compares them. Only the first matching
                // table is replaced. It is set in place, so the list keeps its order.
                if (data != null && data.avatarUrl.equals(action.question) && data.sender.equals(action.phone) && data.message.equals(action.email)) {
                    Hashtable result = new Hashtable();
                    // The status goes into threadId and the text into sound, which are the two
                    // fields that onBindViewHolder reads to pick the colour and the text.
                    result.put(message.getId(), new NotificationData(message.getId(), action.name, action.email, action.phone, action.question, status, text, 0L, null));
                    entries.set(i, result);
                    break;
                }
            }
        }
        // This runs even when no entry matched, so the rows simply bind again unchanged.
        adapter.notifyDataSetChanged();
    }

    /** The stored state of a client action of this card; null when none was started. */
    private NotificationData stateOf(String clientActionName, String label, String name) {
        ArrayList entries = ActionStateStore.entries;
        if (entries == null) {
            return null;
        }
        for (Object entry : entries) {
            // Null entries are skipped, and the lookup by message id limits the search to states
            // stored for this card's message.
            NotificationData data = entry == null ? null : (NotificationData) ((Hashtable) entry).get(message.getId());
            if (data != null && data.avatarUrl.equals(clientActionName) && data.sender.equals(label) && data.message.equals(name)) {
                return data;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null action list gives an empty card instead of a crash.
        return actions == null ? 0 : actions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.siq_widget_actions_item, parent, false);
        ActionItemViewHolder row = new ActionItemViewHolder(view);
        row.actionsParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_actions_parent);
        row.labelView = (TextView) view.findViewById(R.id.siq_chat_card_action_label);
        row.dividerView = view.findViewById(R.id.siq_chat_card_actions_divider);
        row.progressBar = (ProgressBar) view.findViewById(R.id.siq_chat_card_action_progressbar);
        return row;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActionItemViewHolder row = (ActionItemViewHolder) viewHolder;
        Message.Meta.DisplayCard.Action action = actions.get(position);
        // Each bind resets the text, visibility, colour and spinner, because a recycled row may
        // still show another action's spinner or result.
        row.labelView.setText(action.getLabel());
        row.labelView.setVisibility(View.VISIBLE);
        row.labelView.setTextColor(c_2.y0(row.labelView.getContext(), R.attr.colorAccent));
        row.progressBar.setVisibility(View.GONE);
        // Only the last row hides its divider. With three actions, rows 0 and 1 show it.
        row.dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        if ("url".equalsIgnoreCase(action.getType())) {
            row.actionsParent.setOnClickListener(new ActionUrlClickListener(action));
        } else if ("client_action".equalsIgnoreCase(action.getType())) {
            NotificationData state = stateOf(action.getClientActionName(), action.getLabel(), action.getName());
            // A stored state with no status means the action was started and is still waiting, so
            // the spinner takes the label's place.
            if (state != null && state.threadId == null) {
                row.progressBar.setVisibility(View.VISIBLE);
                row.labelView.setVisibility(View.GONE);
            } else if (state != null && state.sound != null) {
                row.labelView.setText(state.sound);
                row.labelView.setTextColor("success".equalsIgnoreCase(state.threadId) ? Color.parseColor("#FF2E7D32") : Color.parseColor("#FFC62828"));
            }
            // Client rows get the listener whatever their stored state is, so a row that shows a
            // result can still be tapped again.
            row.actionsParent.setOnClickListener(new CardHostWrapper(this, action.getClientActionName(), action.getLabel(), action.getName(), 3));
        }
    }
}
