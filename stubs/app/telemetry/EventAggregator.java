// Stand-in for one of the measurement library's upload components.
package app.telemetry;

public final class EventAggregator extends UploadComponent {
    public EventAggregator(SessionState sessionState) {
        super(sessionState);
    }
}
