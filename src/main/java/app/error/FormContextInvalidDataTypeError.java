/*
 * Singleton error for code 1007, again using the general failure message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class FormContextInvalidDataTypeError extends ErrorDescriptor {
    public static final FormContextInvalidDataTypeError INSTANCE = new FormContextInvalidDataTypeError(1007, R.string.mobilisten_general_failure_error);

    public FormContextInvalidDataTypeError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Compares by class only, so every instance equals INSTANCE whatever code it was built with.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof FormContextInvalidDataTypeError)) {
            return false;
        }

        FormContextInvalidDataTypeError formContextInvalidDataTypeError = (FormContextInvalidDataTypeError) other;
        return true;
    }

    /**
     * Constant so equal instances agree on their hash.
     */
    public final int hashCode() {
        return -249922461;
    }

    public final String toString() {
        return "FormContextInvalidDataType";
    }
}
