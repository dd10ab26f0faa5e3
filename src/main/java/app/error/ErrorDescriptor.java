package app.error;

/**
 * Base error: a numeric code plus a string resource id, both fixed at construction.
 */
public abstract class ErrorDescriptor {
    public final int code;
    public final int messageResId;
    /** The descriptor's number as its callbacks count it: its code. */
    public final int count;

    public ErrorDescriptor(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
        this.count = code;
    }
}
