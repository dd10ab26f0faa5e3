/*
 * Singleton error with code 6001 and -1 in place of a message resource id.
 */
package app.error;

public final class AlreadyEndedError extends ErrorDescriptor {
    public static final AlreadyEndedError INSTANCE = new AlreadyEndedError(6001, -1);

    public AlreadyEndedError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Matches any instance of this class, so a second instance built with other codes still equals
     * INSTANCE.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof AlreadyEndedError)) {
            return false;
        }

        AlreadyEndedError alreadyEndedError = (AlreadyEndedError) other;
        return true;
    }

    public final int hashCode() {
        return -1460432369;
    }

    public final String toString() {
        return "AlreadyEnded";
    }
}
