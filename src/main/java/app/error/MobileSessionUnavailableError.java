/*
 * Singleton error for code 6402 with the mobile-session-unavailable message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class MobileSessionUnavailableError extends ErrorDescriptor {
    public static final MobileSessionUnavailableError INSTANCE = new MobileSessionUnavailableError(6402, R.string.mobilisten_message_sending_failed_mobile_session_unavailable);

    public MobileSessionUnavailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Equal to any instance of this final class regardless of constructor arguments; null and
     * other types yield false.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof MobileSessionUnavailableError)) {
            return false;
        }

        MobileSessionUnavailableError mobileSessionUnavailableError = (MobileSessionUnavailableError) other;
        return true;
    }

    /**
     * Constant, so every equal instance hashes the same.
     */
    public final int hashCode() {
        return 1723127791;
    }

    public final String toString() {
        return "MobileSessionUnavailable";
    }
}
