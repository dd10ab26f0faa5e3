// Stand-in for the measurement library's upload state: the stored first run time.
package app.telemetry;

public final class UploadStateTracker extends UploadComponent {
    public final LongPreference firstRunTime = new LongPreference();

    public UploadStateTracker(SessionState sessionState) {
        super(sessionState);
    }
}
