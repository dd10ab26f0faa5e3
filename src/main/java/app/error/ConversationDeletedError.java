/*
 * Singleton error for code 6045 pointing at the conversation-deleted message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class ConversationDeletedError extends ErrorDescriptor {
    public static final ConversationDeletedError INSTANCE = new ConversationDeletedError(6045, R.string.mobilisten_conversation_deleted);

    public ConversationDeletedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * True for every instance of this class and false for null, whose instanceof test fails.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof ConversationDeletedError)) {
            return false;
        }

        ConversationDeletedError conversationDeletedError = (ConversationDeletedError) other;
        return true;
    }

    /**
     * Same constant for every instance, matching equals.
     */
    public final int hashCode() {
        return -262578007;
    }

    public final String toString() {
        return "ConversationDeleted";
    }
}
