// Stand-in for the visitor-tracking (UTS) client's connection, whose wire protocol shows nowhere in
// the code: it opens and closes nothing on a network, and keeps the state its callers read (the
// connection's status, and whether it may reconnect), and hands on the triggers pushed to it (none
// arrive from a network).
package com.zoho.salesiqembed.android.tracking;

import java.util.Hashtable;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The tracking connection's state. */
public final class UTSAdapter {
    public enum Status {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    /** A trigger the tracking server pushed: its type, whether it is suppressed, and its details. */
    public static final class TriggerPush {
        public final int triggerType;
        public final boolean suppressed;
        public final Hashtable<String, Object> data;

        public TriggerPush(int triggerType, boolean suppressed, Hashtable<String, Object> data) {
            this.triggerType = triggerType;
            this.suppressed = suppressed;
            this.data = data;
        }
    }

    /** The triggers pushed over the connection, to whoever waits for them. */
    public static final MutableSharedFlow<TriggerPush> triggerPushes = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);

    private static volatile Status connStatus = Status.DISCONNECTED;
    private static volatile boolean noReconnect;

    private UTSAdapter() {
    }

    public static Status getConnStatus() {
        return connStatus;
    }

    /** Opens the connection (it may reconnect again after a close). */
    public static void connect() {
        noReconnect = false;
        connStatus = Status.CONNECTED;
    }

    public static void disconnect() {
        connStatus = Status.DISCONNECTED;
    }

    public static boolean isNoReconnect() {
        return noReconnect;
    }

    /** The connection closes and stays closed until it is opened again. */
    public static void setNoReconnect() {
        noReconnect = true;
        connStatus = Status.DISCONNECTED;
    }
}
