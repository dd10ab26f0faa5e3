/*
 * Singleton error for code 6089 with the unable-to-send-empty-message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class EmptyMessageSendingFailedError extends ErrorDescriptor {
    public static final EmptyMessageSendingFailedError INSTANCE = new EmptyMessageSendingFailedError(6089, R.string.mobilisten_message_sending_failed_unable_to_send_empty_message);

    public EmptyMessageSendingFailedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Equal to any object of this exact class; the class is final, so the instanceof test acts as
     * an exact type check.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof EmptyMessageSendingFailedError)) {
            return false;
        }

        EmptyMessageSendingFailedError emptyMessageSendingFailedError = (EmptyMessageSendingFailedError) other;
        return true;
    }


    /**
     * Constant hash, consistent with equals.
     */
    public final int hashCode() {
        return -1696835853;
    }

    public final String toString() {
        return "MessageSendingFailedUnableToSendEmptyMessage";
    }
}
