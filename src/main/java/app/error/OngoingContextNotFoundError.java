/*
 * Shared descriptor for code 16000, an ongoing context that was not found. It reuses the general
 * failure message string, so users see the same text as GeneralFailureError.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class OngoingContextNotFoundError extends ErrorDescriptor {

    public static final OngoingContextNotFoundError INSTANCE = new OngoingContextNotFoundError(16000, R.string.mobilisten_general_failure_error);

    public OngoingContextNotFoundError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OngoingContextNotFoundError)) return false;
        OngoingContextNotFoundError that = (OngoingContextNotFoundError) o;
        // Any instance of this class equals any other.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, consistent with equals.
        return -1229827370;
    }

    @Override
    public final String toString() {
        return "OngoingContextNotFound";
    }
}
