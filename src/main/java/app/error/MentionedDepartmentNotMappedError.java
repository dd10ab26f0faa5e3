/*
 * Shared descriptor for code 6077, whose message says the mentioned department is not mapped to
 * the brand. Its label is MentionedDepartmentIsNotMappedToApp.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class MentionedDepartmentNotMappedError extends ErrorDescriptor {

    public static final MentionedDepartmentNotMappedError INSTANCE = new MentionedDepartmentNotMappedError(6077, R.string.mobilisten_conversation_error_mentioned_department_is_not_mapped_to_the_brand);

    public MentionedDepartmentNotMappedError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MentionedDepartmentNotMappedError)) return false;
        MentionedDepartmentNotMappedError that = (MentionedDepartmentNotMappedError) o;
        // Any other instance of this class is equal, since nothing else is compared.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant for all instances.
        return 1123717400;
    }

    @Override
    public final String toString() {
        return "MentionedDepartmentIsNotMappedToApp";
    }
}
