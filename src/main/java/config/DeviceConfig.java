package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import appcontext.AppContextHolder;
import prefs.ChatPreferences;

/**
 * What the device registration sends about the app, and the SDK's preferences file it records
 * the server's answer in.
 */
public final class DeviceConfig {
    private DeviceConfig() {
    }

    /** The SDK's preferences; throws while no application is set. */
    public static SharedPreferences preferences() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        if (preferences == null) {
            throw new IllegalStateException("The SDK's preferences are not available yet");
        }
        return preferences;
    }

    /** The app's version name; "" when it has none or there is no application yet. */
    public static String appVersion() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // The conversation list's.

    /** Whether the app lays out right to left (its locale's direction); false with no application yet. */
    public static boolean isRtl() {
        Context context = AppContextHolder.getAppContext();
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
