package credentials;

import android.content.SharedPreferences;

import prefs.ChatPreferences;

/** The app key and access key the SDK was last initialised with, kept in the SDK's preferences. */
public final class SdkKeys {
    private SdkKeys() {
    }

    public static String getAppKey() {
        return stored("salesiq_appkey");
    }

    public static String getAccessKey() {
        return stored("salesiq_accesskey");
    }

    public static void save(String appKey, String accessKey) {
        ChatPreferences.getPreferences().edit().putString("salesiq_appkey", appKey)
                .putString("salesiq_accesskey", accessKey).commit();
    }

    private static String stored(String key) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getString(key, null) : null;
    }
}
