package preferences;

import prefs.ChatPreferences;

/** The chat screen's access to the SDK's preferences. */
public final class ChatPreferencesHelper {
    private ChatPreferencesHelper() {
    }

    /** Loads the SDK's preferences (if not loaded yet) before a sync reads them. */
    public static void touch() {
        ChatPreferences.getPreferences();
    }
}
