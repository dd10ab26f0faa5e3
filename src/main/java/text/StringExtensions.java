package text;

import kotlin.text.StringsKt;

/** Kotlin's string extensions as Java calls them. */
public final class StringExtensions {
    private StringExtensions() {
    }

    /** The text without its leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
