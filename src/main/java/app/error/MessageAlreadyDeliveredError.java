/*
 * Singleton error for code 6405 that shares the message-sending-failed resource with
 * MessageSendingFailedError.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class MessageAlreadyDeliveredError extends ErrorDescriptor {
    public static final MessageAlreadyDeliveredError INSTANCE = new MessageAlreadyDeliveredError(6405, R.string.mobilisten_message_sending_failed);

    public MessageAlreadyDeliveredError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Type-only equality keeps it apart from MessageSendingFailedError despite the shared message.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof MessageAlreadyDeliveredError)) {
            return false;
        }

        MessageAlreadyDeliveredError messageAlreadyDeliveredError = (MessageAlreadyDeliveredError) other;
        return true;
    }


    /**
     * Constant value consistent with equals.
     */
    public final int hashCode() {
        return 349812480;
    }

    public final String toString() {
        return "MessageAlreadyDelivered";
    }
}
