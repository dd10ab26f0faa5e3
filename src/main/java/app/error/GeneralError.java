/*
 * Singleton error with code -1 and the unable-to-load-message-transcript resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class GeneralError extends ErrorDescriptor {
    public static final GeneralError INSTANCE = new GeneralError(-1, R.string.mobilisten_unable_to_load_message_transcript);

    public GeneralError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * MessageSendingFailedError also uses code -1, but equality here is by class, so the two never
     * compare equal.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof GeneralError)) {
            return false;
        }

        GeneralError generalError = (GeneralError) other;
        return true;
    }

    public final int hashCode() {
        return -1329729355;
    }

    public final String toString() {
        return "General";
    }
}
