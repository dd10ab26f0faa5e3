/*
 * Describes the email-field-is-mandatory error as one shared descriptor that pairs code 6074 with
 * its string resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class EmailFieldMandatoryError extends ErrorDescriptor {

    public static final EmailFieldMandatoryError INSTANCE = new EmailFieldMandatoryError(6074, R.string.mobilisten_conversation_error_email_field_is_mandatory);

    public EmailFieldMandatoryError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmailFieldMandatoryError)) return false;
        EmailFieldMandatoryError that = (EmailFieldMandatoryError) o;
        // Reached for any other instance of this class, so code and message never affect equality.
        return true;
    }

    @Override
    public final int hashCode() {
        // Same constant for every instance, matching the class-only equality.
        return -1615007740;
    }

    @Override
    public final String toString() {
        return "EmailFieldIsMandatory";
    }
}
