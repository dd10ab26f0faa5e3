package app.util;

/**
 * Text checks under a borrowed name.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** True when text is neither null nor empty. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
