package preference;

import app.settings.PreferenceStore;
import keys.PreferenceKey;

/** Reads the SDK's stored settings by key (through PreferenceStore). */
public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    public static boolean getBoolean(PreferenceKey key, boolean defaultValue) {
        return PreferenceStore.getBoolean(key, defaultValue);
    }
}
