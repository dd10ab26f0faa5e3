/*
 * Singleton error for code 16101 that uses the general failure message, the same resource as
 * FormContextCompletedError and FormContextInvalidDataTypeError, so only code, class and toString
 * tell them apart.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class FormContextCompletedDepartmentMismatchError extends ErrorDescriptor {
    public static final FormContextCompletedDepartmentMismatchError INSTANCE = new FormContextCompletedDepartmentMismatchError(16101, R.string.mobilisten_general_failure_error);

    public FormContextCompletedDepartmentMismatchError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Type-only equality keeps it distinct from those sibling errors even though they share a
     * message.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof FormContextCompletedDepartmentMismatchError)) {
            return false;
        }

        FormContextCompletedDepartmentMismatchError formContextCompletedDepartmentMismatchError = (FormContextCompletedDepartmentMismatchError) other;
        return true;
    }

    /**
     * Constant, consistent with equals.
     */
    public final int hashCode() {
        return -1205463313;
    }

    public final String toString() {
        return "FormContextCompletedButDepartmentStatusDiffers";
    }
}
