/*
 * Shared descriptor for a missing mandatory phone number field, with code 6075 and its own
 * conversation error string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class PhoneFieldMandatoryError extends ErrorDescriptor {

    public static final PhoneFieldMandatoryError INSTANCE = new PhoneFieldMandatoryError(6075, R.string.mobilisten_conversation_error_phone_number_field_is_mandatory);

    public PhoneFieldMandatoryError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneFieldMandatoryError)) return false;
        PhoneFieldMandatoryError that = (PhoneFieldMandatoryError) o;
        // Every instance equals every other regardless of code or message.
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, as class-only equality needs.
        return -2052325930;
    }

    @Override
    public final String toString() {
        return "PhoneFieldIsMandatory";
    }
}
