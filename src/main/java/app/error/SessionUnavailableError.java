/*
 * Shared descriptor for code 6400, paired with the message-sending-failed, session-unavailable
 * string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class SessionUnavailableError extends ErrorDescriptor {

    public static final SessionUnavailableError INSTANCE = new SessionUnavailableError(6400, R.string.mobilisten_message_sending_failed_session_unavailable);

    public SessionUnavailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionUnavailableError)) return false;
        SessionUnavailableError that = (SessionUnavailableError) o;
        // Field values are not compared, so any two instances are equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances hashing alike.
        return 1358350829;
    }

    @Override
    public final String toString() {
        return "SessionUnavailable";
    }
}
