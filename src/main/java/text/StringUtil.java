package text;

/** String helpers that R8 merged under one name: concatenation and the hash step of a data class's hashCode. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** Adds a nullable string's hash to a running hash, then multiplies by the factor for the next field. */
    public static int combineHash(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static String concat(String first, String second, String third) {
        return concat3(first, second, third);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Adds a long's hash to a running hash, then multiplies by the factor for the next field. */
    public static int hashLong(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Appends a string and then a closing character, as a data class's toString ends its last field. */
    public static String appendWithSuffix(StringBuilder builder, String value, char suffix) {
        return un.f_2.r(builder, value, suffix);
    }
}
