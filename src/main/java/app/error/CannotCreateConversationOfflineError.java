/*
 * Singleton error for code 1421 tied to the brand-went-offline string; its toString name differs
 * from the class name, so it prints as CannotCreateNewConversationAsEmbedIsOffline.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class CannotCreateConversationOfflineError extends ErrorDescriptor {

    public static final CannotCreateConversationOfflineError INSTANCE = new CannotCreateConversationOfflineError(1421, R.string.siq_info_brand_went_offline);

    public CannotCreateConversationOfflineError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Type-only equality: the values passed to the constructor play no part.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof CannotCreateConversationOfflineError)) {
            return false;
        }

        CannotCreateConversationOfflineError cannotCreateConversationOfflineError = (CannotCreateConversationOfflineError) other;
        return true;
    }

    /**
     * Constant hash, consistent with type-only equals.
     */
    public final int hashCode() {
        return 922109289;
    }

    public final String toString() {
        return "CannotCreateNewConversationAsEmbedIsOffline";
    }
}
