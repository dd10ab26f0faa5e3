/*
 * Singleton error with code 6500 and -1 for its message resource id.
 */
package app.error;

public final class ConversationAlreadyCreatedError extends ErrorDescriptor {
    public static final ConversationAlreadyCreatedError INSTANCE = new ConversationAlreadyCreatedError(6500, -1);

    public ConversationAlreadyCreatedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Any two instances are equal even if built with different code values, since equals checks
     * type alone.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof ConversationAlreadyCreatedError)) {
            return false;
        }

        ConversationAlreadyCreatedError conversationAlreadyCreatedError = (ConversationAlreadyCreatedError) other;
        return true;
    }

    /**
     * Constant so that equal instances always hash alike.
     */
    public final int hashCode() {
        return 745464032;
    }

    public final String toString() {
        return "ConversationAlreadyCreated";
    }
}
