/*
 * Shared descriptor for an invalid resource with code 1019. Its message string is the one for an
 * article that was deleted or disabled.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class InvalidResourceError extends ErrorDescriptor {

    public static final InvalidResourceError INSTANCE = new InvalidResourceError(1019, R.string.mobilisten_article_has_been_deleted_or_disabled);

    public InvalidResourceError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvalidResourceError)) return false;
        InvalidResourceError that = (InvalidResourceError) o;
        // Any instance of this class counts as equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, in line with equals.
        return 545985879;
    }

    @Override
    public final String toString() {
        return "InvalidResource";
    }
}
