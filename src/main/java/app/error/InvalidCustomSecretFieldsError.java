/*
 * Describes the error for invalid custom secret fields as one shared descriptor, with code 6221
 * and its matching conversation error string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class InvalidCustomSecretFieldsError extends ErrorDescriptor {

    public static final InvalidCustomSecretFieldsError INSTANCE = new InvalidCustomSecretFieldsError(6221, R.string.mobilisten_conversation_error_invalid_custom_secret_fields_provided);

    public InvalidCustomSecretFieldsError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvalidCustomSecretFieldsError)) return false;
        InvalidCustomSecretFieldsError that = (InvalidCustomSecretFieldsError) o;
        // Every instance of this class equals every other, because code and message are not
        // checked.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant keeps hashing consistent with that rule.
        return -1179231161;
    }

    @Override
    public final String toString() {
        return "InvalidCustomSecretFieldsProvided";
    }
}
