package formatting;

import android.text.SpannableStringBuilder;

import app.message.DisplayName;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Turns the texts the server sends (HTML-escaped) into the spans the screens show.
 */
public final class SpannableFormatter {
    private static final SpannableFormatter INSTANCE = new SpannableFormatter();

    private SpannableFormatter() {
    }

    public static SpannableFormatter getInstance() {
        return INSTANCE;
    }

    /** An operator's or bot's name as shown; an absent name gives an empty text. */
    public SpannableStringBuilder format(DisplayName displayName) {
        String text = displayName != null ? displayName.getText() : null;
        return new SpannableStringBuilder(text != null ? LiveChatUtil.unescapeHtml(text) : "");
    }
}
