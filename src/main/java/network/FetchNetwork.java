package network;

import prefs.ChatPreferences;

/** Whether the device can reach the network now. */
public final class FetchNetwork {
    private FetchNetwork() {
    }

    public static boolean isConnected() {
        return ChatPreferences.isNetworkAvailable();
    }
}
