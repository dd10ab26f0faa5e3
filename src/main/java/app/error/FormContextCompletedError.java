/*
 * Singleton error for code 16001 with the general failure message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class FormContextCompletedError extends ErrorDescriptor {

    public static final FormContextCompletedError INSTANCE = new FormContextCompletedError(16001, R.string.mobilisten_general_failure_error);

    public FormContextCompletedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Any instance of this class is equal; FormContextCompletedDepartmentMismatchError instances
     * never are, despite the shared message.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof FormContextCompletedError)) {
            return false;
        }

        FormContextCompletedError formContextCompletedError = (FormContextCompletedError) other;
        return true;
    }

    /**
     * Fixed hash matching that type-only equality.
     */
    public final int hashCode() {
        return -2104816749;
    }

    public final String toString() {
        return "FormContextCompleted";
    }
}
