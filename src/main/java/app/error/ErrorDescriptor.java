package app.error;

/**
 * Base error: a numeric code plus a string resource id, both fixed at construction.
 */
public abstract class ErrorDescriptor {
    public final int code;
    public final int messageResId;

    public ErrorDescriptor(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }
}
