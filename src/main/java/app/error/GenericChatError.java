/*
 * Abstract base whose subclasses all get code 0 and message resource 0.
 */
package app.error;

public abstract class GenericChatError extends ErrorDescriptor {
    public static final int CODE = 0;

    protected GenericChatError() {
        super(CODE, 0);
    }
}
