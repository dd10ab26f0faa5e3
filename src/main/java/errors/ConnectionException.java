package errors;

/** The real-time channel could not take a frame (it is closed or closing). */
public final class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
