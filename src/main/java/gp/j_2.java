package gp;

import kotlin.text.StringsKt;

/**
 * Kotlin string functions that R8 merged under one name.
 */
public final class j_2 {
    private j_2() {
    }

    /** equals, null-safe and case-sensitive. */
    public static boolean M0(String first, String second) {
        return StringsKt.equals(first, second, false);
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean J0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** startsWith(prefix). */
    public static boolean i1(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /** replace(oldValue, newValue). */
    public static String c1(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** trim. */
    public static CharSequence m1(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** indexOf(other, startIndex, ignoreCase); the last argument is the defaults' mask. */
    public static int S0(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
