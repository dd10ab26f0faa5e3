/*
 * Singleton error for code 6130 that uses the access-denied-to-initiate-chat message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class AccessDeniedToInitiateChatError extends ErrorDescriptor {

    public static final AccessDeniedToInitiateChatError INSTANCE = new AccessDeniedToInitiateChatError(6130, R.string.mobilisten_conversation_error_access_denied_to_initiate_chat);

    public AccessDeniedToInitiateChatError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Equality is by type alone: any AccessDeniedToInitiateChatError equals any other, while null
     * and other classes never do.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof AccessDeniedToInitiateChatError)) {
            return false;
        }

        AccessDeniedToInitiateChatError accessDeniedToInitiateChatError = (AccessDeniedToInitiateChatError) other;
        return true;
    }

    /**
     * A fixed hash keeps equal instances hashing alike, as equals requires.
     */
    public final int hashCode() {
        return -1917527624;
    }

    public final String toString() {
        return "AccessDeniedToInitiateChat";
    }
}
