package kk;

import keys.PreferenceKey;

/** The visitor's stored details (name, email, phone) that the pre-chat form fills in. */
public final class VisitorPreferences {
    private VisitorPreferences() {
    }

    public static String getString(PreferenceKey key) {
        return key.getString(null);
    }
}
