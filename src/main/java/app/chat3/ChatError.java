/*
 * Throwable that keeps its message in a public field, which getMessage returns instead.
 */
package app.chat3;

public final class ChatError extends Throwable {
    public final String message;

    public ChatError(String str) {
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
