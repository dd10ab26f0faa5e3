/*
 * Shared descriptor for a general conversation error with code -1. NoConversationDetailsError
 * reuses its message string under code 6128.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class GeneralConversationError extends ErrorDescriptor {

    public static final GeneralConversationError INSTANCE = new GeneralConversationError(-1, R.string.mobilisten_conversation_general_error);

    public GeneralConversationError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeneralConversationError)) return false;
        GeneralConversationError that = (GeneralConversationError) o;
        // Any two instances are equal, since no field is compared.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, so equal instances hash alike.
        return -23720965;
    }

    @Override
    public final String toString() {
        return "General";
    }
}
