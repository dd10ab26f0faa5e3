/*
 * Singleton error with code -1, the same code GeneralError uses, and the message-sending-failed
 * resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class MessageSendingFailedError extends ErrorDescriptor {
    public static final MessageSendingFailedError INSTANCE = new MessageSendingFailedError(-1, R.string.mobilisten_message_sending_failed);

    public MessageSendingFailedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Only the class is compared, so a GeneralError with the same code is never equal.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof MessageSendingFailedError)) {
            return false;
        }

        MessageSendingFailedError messageSendingFailedError = (MessageSendingFailedError) other;
        return true;
    }

    /**
     * Fixed hash matching type-only equality.
     */
    public final int hashCode() {
        return 1736503491;
    }

    public final String toString() {
        return "MessageSendingFailed";
    }
}
