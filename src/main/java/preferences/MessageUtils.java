package preferences;

/**
 * Helpers for the texts the chat's rows and cards show.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /** The builder's text followed by the three parts, e.g. "10" + "m" + " " + "ago". */
    public static String joinParts(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
