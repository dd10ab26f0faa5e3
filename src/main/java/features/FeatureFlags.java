package features;

import app.settings.PreferenceStore;
import keys.PreferenceKey;

/** The app's switches for parts of the SDK's screens, kept as preferences. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(PreferenceKey key, boolean defaultValue) {
        return PreferenceStore.getBoolean(key, defaultValue);
    }
}
