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

    // The message cards' readers of a message's meta.

    /** The message's display card; null when it has none. */
    public static com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta.DisplayCard getDisplayCard(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return message.getMeta() != null ? message.getMeta().getDisplayCard() : null;
    }

    /** The image of the message's display card; null when it has none. */
    public static String getCardImage(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta.DisplayCard card = getDisplayCard(message);
        return card != null ? card.getImage() : null;
    }

    public static String getDisplayCardImage(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return getCardImage(message);
    }

    public static String findCardImage(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return getCardImage(message);
    }

    public static String getImageUrl(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return getCardImage(message);
    }

    /** The values the message's card offers; null when it has none. */
    public static com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta.CardData getCardData(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return message.getMeta() != null ? message.getMeta().getCardData() : null;
    }

    public static com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta.CardData getCardInfo(com.zoho.livechat.android.modules.messages.domain.entities.Message message) {
        return getCardData(message);
    }

    /** The parts joined into one text. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
