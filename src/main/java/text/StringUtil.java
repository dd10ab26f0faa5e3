package text;

/** String helpers that R8 merged under one name: the hash step of a data class's hashCode. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Adds a nullable string's hash to a running hash, then multiplies by the factor for the next field. */
    public static int combineHash(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
