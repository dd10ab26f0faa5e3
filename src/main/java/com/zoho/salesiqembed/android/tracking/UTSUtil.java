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
}
