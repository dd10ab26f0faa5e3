package app.telemetry;

/** Stand-in for one of the measurement library's upload components. */
public final class SessionManager extends UploadComponent {
    public SessionManager(SessionState sessionState) {
        super(sessionState);
    }
}
