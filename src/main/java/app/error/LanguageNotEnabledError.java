/*
 * Shared descriptor for a language that is not enabled, with code 18013 and the article categories
 * message string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class LanguageNotEnabledError extends ErrorDescriptor {

    public static final LanguageNotEnabledError INSTANCE = new LanguageNotEnabledError(18013, R.string.mobilisten_article_categories_language_not_enabled);

    public LanguageNotEnabledError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageNotEnabledError)) return false;
        LanguageNotEnabledError that = (LanguageNotEnabledError) o;
        // True for all instances of this class, whatever their fields.
        return true;
    }

    @Override
    public final int hashCode() {
        // Every instance returns this one value, as equals requires.
        return -816451852;
    }

    @Override
    public final String toString() {
        return "LanguageNotEnabled";
    }
}
