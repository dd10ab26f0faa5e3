/*
 * Singleton error for code 6119 with the operation-not-available-for-mentioned-operator message
 * resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class ChatOperationNotAvailableError  extends ErrorDescriptor {
    public static final ChatOperationNotAvailableError INSTANCE = new ChatOperationNotAvailableError(6119,
            R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator);

    public ChatOperationNotAvailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Returns true for any instance of this class regardless of code or resource, and false for
     * null and every other type.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof ChatOperationNotAvailableError)) {
            return false;
        }

        ChatOperationNotAvailableError chatOperationNotAvailableError = (ChatOperationNotAvailableError) other;
        return true;
    }

    /**
     * The constant is shared by every instance, so a hash-based set holds at most one of this
     * type.
     */
    public final int hashCode() {
        return 1076777363;
    }

    public final String toString() {
        return "ChatOperationNotAvailableForThisOperator";
    }
}
