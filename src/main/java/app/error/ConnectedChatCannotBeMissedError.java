/*
 * Singleton error carrying code 6095 and -1 as its message resource id.
 */
package app.error;

public final class ConnectedChatCannotBeMissedError extends ErrorDescriptor {
    public static final ConnectedChatCannotBeMissedError INSTANCE = new ConnectedChatCannotBeMissedError(6095, -1);

    public ConnectedChatCannotBeMissedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Only the runtime type is compared, so every instance of this class is equal to INSTANCE.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof ConnectedChatCannotBeMissedError)) {
            return false;
        }

        ConnectedChatCannotBeMissedError connectedChatCannotBeMissedError = (ConnectedChatCannotBeMissedError) other;
        return true;
    }

    /**
     * Fixed value keeps hashCode in step with that type-only equality.
     */
    public final int hashCode() {
        return -1419434283;
    }

    public final String toString() {
        return "ConnectedChatCannotBeMissed";
    }
}
