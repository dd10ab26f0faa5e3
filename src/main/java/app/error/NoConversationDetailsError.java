/*
 * Shared descriptor for code 6128, where no conversation details are found for an id. It shows the
 * same message string as GeneralConversationError but is a distinct type.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class NoConversationDetailsError extends ErrorDescriptor {

    public static final NoConversationDetailsError INSTANCE = new NoConversationDetailsError(6128, R.string.mobilisten_conversation_general_error);

    public NoConversationDetailsError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoConversationDetailsError)) return false;
        NoConversationDetailsError that = (NoConversationDetailsError) o;
        // Equality checks only the class.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash matching that check.
        return -1812413370;
    }

    @Override
    public final String toString() {
        return "NoConversationDetailsFoundForGivenId";
    }
}
