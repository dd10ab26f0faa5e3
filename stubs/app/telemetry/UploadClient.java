package app.telemetry;

/** Stand-in for one of the measurement library's upload components (only built and stored). */
public final class UploadClient {
    public UploadClient(SessionState sessionState) {
    }
}
