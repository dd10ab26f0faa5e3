/*
 * Shared descriptor for code 6016, an operator not present in the department. Its message string
 * speaks of an operation unavailable for the mentioned operator.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class OperatorNotInDepartmentError extends ErrorDescriptor {

    public static final OperatorNotInDepartmentError INSTANCE = new OperatorNotInDepartmentError(6016, R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator);

    public OperatorNotInDepartmentError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OperatorNotInDepartmentError)) return false;
        OperatorNotInDepartmentError that = (OperatorNotInDepartmentError) o;
        // Reached for every other instance of this class, so fields never decide equality.
        return true;
    }

    @Override
    public final int hashCode() {
        // One fixed value for all instances.
        return 755932933;
    }

    @Override
    public final String toString() {
        return "OperatorNotPresentInTheDepartment";
    }
}
