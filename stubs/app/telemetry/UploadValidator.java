package app.telemetry;

/** Stand-in for one of the measurement library's upload components. */
public final class UploadValidator extends UploadComponent {
    public UploadValidator(SessionState sessionState) {
        super(sessionState);
    }
}
