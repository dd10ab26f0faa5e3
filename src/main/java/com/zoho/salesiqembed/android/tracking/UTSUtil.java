package com.zoho.salesiqembed.android.tracking;

import android.content.SharedPreferences;

import prefs.ChatPreferences;

/**
 * Visitor tracking (the tracking server, UTS): tracking is on while the SDK holds a tracking
 * session, the "utssid" that its requests carry.
 */
public final class UTSUtil {

    private UTSUtil() {
    }

    public static boolean isTrackingEnabled() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null && preferences.getString("utssid", null) != null;
    }

    /**
     * Whether opening the chat waits for a trigger the tracking server sends on the visitor's
     * interaction with the widget: only while tracking is on and the portal has such a trigger.
     */
    public static boolean shouldWaitForWidgetInteractionTrigger() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return isTrackingEnabled() && preferences.getBoolean("widget_interaction_trigger", false);
    }

    /** A tracking prompt's button: the prompt closes. */
    public static void a(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
