/*
 * Shared descriptor for code 6150. Its toString label speaks of being unable to create a
 * conversation while the embed is hidden outside business hours, and it is paired with the invalid
 * chat user id message string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class UnableToCreateConversationError extends ErrorDescriptor {

    public static final UnableToCreateConversationError INSTANCE = new UnableToCreateConversationError(6150, R.string.mobilisten_conversation_error_invalid_chat_user_id);

    public UnableToCreateConversationError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnableToCreateConversationError)) return false;
        UnableToCreateConversationError that = (UnableToCreateConversationError) o;
        // Only the class is checked, so every instance is equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1042675193;
    }

    @Override
    public final String toString() {
        return "UnableToCreateConversationSinceTheEmbedIsHiddenOutsideTheBusinessHours";
    }
}
