/*
 * Handles a tap on a card's client-action button in two steps. First it looks in a shared
 * pending-action list for an entry with the same message id, action name, label and name, and
 * stops if it finds one. If none matches and an app listener is registered, it adds a new entry
 * stamped with the current time and writes the list back to ActionStateStore: cachedActions for
 * kind 1, entries for every other kind. It then calls the listener with a router given kind minus
 * one, and asks the host adapter to redraw all rows.
 */
package app.receiver2;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import actions.ActionStateStore;
import app.chat.ActionListenerHolder;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import app.chat.cards.ActionCallbackRouter;
import app.chat.cards.ActionsAdapter;
import app.chat.cards.CardActionsAdapter;
import common.TimeUtils;

/**
 * The tap on a card's client-action row ([kind] 1: the article card's CardActionsAdapter, 2: the
 * rich card's ActionsAdapter, 3: the links card's ListCardHandler): unless the action already
 * waits or ended, it is recorded as pending (with its start time for the countdown) and handed to
 * the app's custom-action listener, whose answer comes back through ActionCallbackRouter.
 */
public final class CardHostWrapper implements View.OnClickListener {
    public final Object host;
    public final String clientActionName;
    public final String label;
    public final String name;
    public final int kind;

    public CardHostWrapper(Object host, String clientActionName, String label, String name, int kind) {
        this.host = host;
        this.clientActionName = clientActionName;
        this.label = label;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Message message;
        // Any kind other than 1 or 2 treats host as a ListCardHandler, so a host of another type
        // throws ClassCastException.
        if (kind == 1) {
            message = ((CardActionsAdapter) host).message;
        } else if (kind == 2) {
            message = ((ActionsAdapter) host).message;
        } else {
            message = ((app.chat.cards.ListCardHandler) host).message;
        }
        ArrayList states = kind == 1 ? ActionStateStore.cachedActions : ActionStateStore.entries;
        if (states != null) {
            for (Object entry : states) {
                // Each list element is a Hashtable keyed by message id. Matching compares
                // avatarUrl with clientActionName, sender with label and message with name,
                // because that is how the entry built below stores them.
                NotificationData data = entry == null ? null : (NotificationData) ((Hashtable) entry).get(message.getId());
                if (data != null && data.avatarUrl.equals(clientActionName) && data.sender.equals(label) && data.message.equals(name)) {
                    return;
                }
            }
        }
        if (ActionListenerHolder.actionListener == null) {
            return;
        }
        if (states == null) {
            // When the store had no list yet, a new one is made here and saved into the store
            // below.
            states = new ArrayList();
        }
        Hashtable table = new Hashtable();
        table.put(message.getId(), new NotificationData(message.getId(), message.getId(), name, label, clientActionName, null, null, TimeUtils.currentTimeMillis(), null));
        states.add(table);
        if (kind == 1) {
            ActionStateStore.cachedActions = states;
        } else {
            ActionStateStore.entries = states;
        }
        VisitorDetails action = new VisitorDetails(message.getId(), name, label, clientActionName);
        try {
            // Kinds 1, 2 and 3 reach the router as 0, 1 and 2. Failures from the listener or from
            // the refresh are only logged, and the entry added above stays recorded.
            ActionListenerHolder.actionListener.handleCustomAction(action, new ActionCallbackRouter(this, action, kind - 1));
            ((androidx.recyclerview.widget.RecyclerView.Adapter) host).notifyDataSetChanged();
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
