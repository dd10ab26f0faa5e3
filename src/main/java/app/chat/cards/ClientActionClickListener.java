/*
 * Starts a custom client action from a product card row. A click is ignored while an entry of the
 * same action for the card's message is already in ActionStateStore.entries. Otherwise a pending
 * entry stamped with the current time is added, and the registered action listener is called with
 * the action's details and an ActionCallbackRouter for the result. With no registered listener,
 * the click stores nothing and does nothing.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import actions.ActionStateStore;
import app.chat.ActionListenerHolder;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import common.TimeUtils;

public final class ClientActionClickListener implements View.OnClickListener {
    public final ProductCardAdapter owner;
    /** The same rows under the name the custom-action results reach them by. */
    public final ProductCardAdapter adapter;
    /**
     * Action type, compared with each stored entry's title.
     */
    public final String actionType;
    public final String clientAction;
    public final String label;
    public final String name;

    public ClientActionClickListener(ProductCardAdapter actionsAdapter2, String str, String str2, String str3, String str4) {
        this.owner = actionsAdapter2;
        this.adapter = actionsAdapter2;
        this.actionType = str;
        this.clientAction = str2;
        this.label = str3;
        this.name = str4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ArrayList dreamRes2 = ActionStateStore.entries;
        ProductCardAdapter actionsAdapter2 = this.owner;
        String dreamRes = this.actionType;
        String str = this.clientAction;
        String str2 = this.label;
        String str3 = this.name;
        // Ignore the click while the same action for this message is already stored
        if (dreamRes2 != null && dreamRes2.size() > 0) {
            for (int i2 = 0; i2 < dreamRes2.size(); i2++) {
                Hashtable dreamRes3 = (Hashtable) dreamRes2.get(i2);
                if (dreamRes3 != null) {
                    String dreamRes4 = actionsAdapter2.message.getId();
                    Object dreamRes5 = dreamRes3.get(dreamRes4);
                    NotificationData notificationData = (NotificationData) dreamRes5;
                    // All four fields (type, client action, label and name) must match; a
                    // different action on the same message does not block the click.
                    if (notificationData != null && notificationData.title.equals(dreamRes) && notificationData.avatarUrl.equals(str) && notificationData.sender.equals(str2) && notificationData.message.equals(str3)) {
                        return;
                    }
                }
            }
        }
        // Nothing is stored unless a listener is registered, so a later click can try again.
        if (ActionListenerHolder.actionListener != null) {
            String dreamRes6 = actionsAdapter2.message.getId();
            // The timestamp is the current time; the two null slots and the null timer stay empty
            // in this pending entry.
            NotificationData sendAction = new NotificationData(dreamRes6, dreamRes, str3, str2, str, null, null, TimeUtils.currentTimeMillis(), null);
            if (dreamRes2 == null) {
                dreamRes2 = new ArrayList();
            }
            Hashtable dreamRes7 = new Hashtable();
            String dreamRes8 = actionsAdapter2.message.getId();
            dreamRes7.put(dreamRes8, sendAction);
            // The pending entry is appended before the listener runs, so a second click during the
            // call is already ignored. The entry also stays stored if the call throws.
            dreamRes2.add(dreamRes7);
            ActionStateStore.entries = dreamRes2;
            VisitorDetails dreamRes9 = new VisitorDetails(dreamRes, str3, str2, str);
            try {
                ActionListenerHolder.actionListener.handleCustomAction(dreamRes9, new ActionCallbackRouter(this, dreamRes9, 3));
                // The product card is refreshed only after the listener returns normally; an
                // exception skips the refresh and is logged.
                actionsAdapter2.parent.productCard.notifyDataSetChanged();
            } catch (Exception dreamRes10) {
                LiveChatUtil.log(dreamRes10);
            }
        }
    }
}
