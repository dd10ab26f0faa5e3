package formatting;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.message.DisplayName;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Turns the texts the server sends (HTML-escaped) into the spans the screens show: *bold*, _italic_
 * and ~struck~ words lose their marks and take the style.
 */
public final class SpannableFormatter {
    private static final Pattern MARKS = Pattern.compile("([*_~])(\\S(?:.*?\\S)?)\\1");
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

    /** A sender's display name as shown; an absent name gives an empty text. */
    public SpannableStringBuilder format(String name) {
        return new SpannableStringBuilder(name != null ? LiveChatUtil.unescapeHtml(name) : "");
    }

    /** The text with its marks applied when {@code styled}, else as it is; the context is not needed for these styles. */
    public SpannableStringBuilder format(String text, Context context, boolean styled) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        if (!styled) {
            return builder.append(text);
        }
        Matcher matcher = MARKS.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            int start = builder.length();
            builder.append(matcher.group(2));
            Object span;
            switch (matcher.group(1)) {
                case "*":
                    span = new StyleSpan(Typeface.BOLD);
                    break;
                case "_":
                    span = new StyleSpan(Typeface.ITALIC);
                    break;
                default:
                    span = new StrikethroughSpan();
                    break;
            }
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        return builder.append(text, last, text.length());
    }

    /** A name with its marks applied when {@code styled} (an info row's operator names). */
    public SpannableStringBuilder formatName(String name, Context context, boolean styled) {
        return format(name, context, styled);
    }
}
