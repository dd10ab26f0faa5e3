// Stand-in for one of the measurement library's upload components.
package app.telemetry;

public final class UploadValidator extends UploadComponent {
    public UploadValidator(SessionState sessionState) {
        super(sessionState);
    }
}
