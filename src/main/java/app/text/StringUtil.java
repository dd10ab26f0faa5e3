package app.text;

/** String-building helpers that R8 outlined from generated toString methods. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Appends the value and the closing character, and returns the text built. */
    public static String appendAndBuild(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }
}
