/*
 * Static slots for an action listener and a shared pending list, both process-wide.
 */
package app.chat;

import com.zoho.livechat.android.listeners.SalesIQActionListener;

import java.util.ArrayList;

public abstract class ActionListenerHolder {
    public static SalesIQActionListener actionListener;
    public static final ArrayList pendingListeners = new ArrayList();
}
