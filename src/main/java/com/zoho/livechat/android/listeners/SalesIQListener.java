package com.zoho.livechat.android.listeners;

/** The app's listener of SDK events, as a chat event's handler is given it (TaskRunnable case 5). */
public interface SalesIQListener {
    /** Whether the app's own launcher should show now, in the visibility mode it chose for it. */
    void handleCustomLauncherVisibility(boolean visible);
}
