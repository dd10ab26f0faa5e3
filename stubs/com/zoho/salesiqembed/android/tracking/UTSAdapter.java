// Stand-in for the visitor-tracking (UTS) client's connection, whose wire protocol shows nowhere in
// the code: it opens and closes nothing on a network, and keeps the state its callers read (the
// connection's status, and whether it may reconnect).
package com.zoho.salesiqembed.android.tracking;

/** The tracking connection's state. */
public final class UTSAdapter {
    public enum Status {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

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
