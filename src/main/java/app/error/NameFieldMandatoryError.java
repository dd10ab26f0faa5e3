/*
 * Shared descriptor for a missing mandatory name field with code 6073, beside the email (6074) and
 * phone (6075) field errors.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class NameFieldMandatoryError extends ErrorDescriptor {

    public static final NameFieldMandatoryError INSTANCE = new NameFieldMandatoryError(6073, R.string.mobilisten_conversation_error_name_field_is_mandatory);

    public NameFieldMandatoryError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NameFieldMandatoryError)) return false;
        NameFieldMandatoryError that = (NameFieldMandatoryError) o;
        // All instances of this class compare equal, fields aside.
        return true;
    }

    @Override
    public final int hashCode() {
        // Same hash for every instance, to agree with equals.
        return 1259966189;
    }

    @Override
    public final String toString() {
        return "NameFieldIsMandatory";
    }
}
