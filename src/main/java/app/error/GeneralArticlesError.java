/*
 * Shared descriptor for a general articles error with code -1. The conversation and trigger
 * general errors also use code -1 and the label General, so only the class tells them apart.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class GeneralArticlesError extends ErrorDescriptor {

    public static final GeneralArticlesError INSTANCE = new GeneralArticlesError(-1, R.string.mobilisten_articles_general_error);

    public GeneralArticlesError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeneralArticlesError)) return false;
        GeneralArticlesError that = (GeneralArticlesError) o;
        // Class alone decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return 889077018;
    }

    @Override
    public final String toString() {
        return "General";
    }
}
