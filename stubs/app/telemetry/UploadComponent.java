// Stand-in for the measurement library's base of its upload components: each is initialised once.
package app.telemetry;

public class UploadComponent {
    public final SessionState sessionState;
    private boolean initialized;

    public UploadComponent(SessionState sessionState) {
        this.sessionState = sessionState;
    }

    public void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
