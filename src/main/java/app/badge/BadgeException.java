/*
 * Checked exception for badge failures, built from a message and optionally a cause.
 */
package app.badge;

public final class BadgeException extends Exception {
    public BadgeException(String message) {
        super(message);
    }

    public BadgeException(String message, Exception e) {
        super(message, e);
    }
}
