// Stand-in for one of the measurement library's upload components.
package app.telemetry;

public final class SessionManager extends UploadComponent {
    public SessionManager(SessionState sessionState) {
        super(sessionState);
    }
}
