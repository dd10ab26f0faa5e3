// Stand-in for one of the measurement library's upload components (only built and stored).
package app.telemetry;

public final class UploadScheduler {
    public UploadScheduler(SessionState sessionState) {
    }
}
