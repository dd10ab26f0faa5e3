package app.chat;

import com.zoho.livechat.android.listeners.SalesIQActionListener;

import java.util.ArrayList;

/**
 * Process-wide static state. ArrayList is unsynchronized, so concurrent access needs external
 * locking.
 */
public abstract class ActionListenerHolder {
    public static SalesIQActionListener listener;
    public static final ArrayList listeners = new ArrayList();
}
