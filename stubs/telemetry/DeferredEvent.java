// Stand-in for Firebase measurement's user property parcel (zzpl): its name and value.
package telemetry;

/** A user property; a null value removes it. */
public class DeferredEvent {
    public final String event;
    private final Object value;

    public DeferredEvent(String event, Object value) {
        this.event = event;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
