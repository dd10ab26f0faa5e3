package app.jobs;

import android.content.SharedPreferences;

import audio.playback.AudioCapabilities;
import prefs.ChatPreferences;

/**
 * Background jobs of the SDK, picked by kind. Kind 4 keeps the app's push token and whether the
 * device is a test device, and registers them for push.
 */
public final class QueueBannerRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public QueueBannerRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 4) {
            SharedPreferences preferences = ChatPreferences.getPreferences();
            if (preferences == null) {
                return;
            }
            // A new token is registered afresh: the stored push status no longer holds. Device
            // registration sends an allowed token; once the SDK is up it is sent now.
            preferences.edit()
                    .putString("fcmid", (String) first)
                    .putBoolean("istestdevice", (Boolean) second)
                    .putString("pushallowed", "true")
                    .remove("pushstatus")
                    .apply();
            if (!AudioCapabilities.isUninitialized()) {
                AudioCapabilities.enablePush();
            }
        }
    }
}
