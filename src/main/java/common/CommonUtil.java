package common;

import keys.PreferenceKey;

/** Small checks and conversions the SDK's start-up uses. */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The name the key is stored under. */
    public static String toKey(PreferenceKey key) {
        return key.toKey();
    }
}
