package un;

/**
 * Outlined pieces of generated hashCode and toString methods that R8 merged under one name:
 * {@code (acc + hash(value)) * multiplier} for int, long and String values, and the closing
 * append of a toString.
 */
public final class f_2 {
    private f_2() {
    }

    /** (acc + Integer.hashCode(value)) * multiplier. */
    public static int k(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** (acc + Long.hashCode(value)) * multiplier. */
    public static int l(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    /** (acc + value.hashCode()) * multiplier, for a String that is never null. */
    public static int m(String value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** Appends value and end to builder and returns the text. */
    public static String r(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
