/*
 * Shared descriptor for a general failure with code -1, labelled GeneralError.
 * OngoingContextNotFoundError shows the same message under code 16000.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class GeneralFailureError extends ErrorDescriptor {

    public static final GeneralFailureError INSTANCE = new GeneralFailureError(-1, R.string.mobilisten_general_failure_error);

    public GeneralFailureError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeneralFailureError)) return false;
        GeneralFailureError that = (GeneralFailureError) o;
        // Equal to any instance of this class regardless of fields.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash to match.
        return -1385884657;
    }

    @Override
    public final String toString() {
        return "GeneralError";
    }
}
