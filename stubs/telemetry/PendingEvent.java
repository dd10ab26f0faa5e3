// Stand-in for Firebase measurement's conditional user property parcel (zzai): its value source is read.
package telemetry;

/** A user property set under a condition; a null value removes it. */
public class PendingEvent {
    public final Source source;

    public PendingEvent(Object value) {
        this.source = new Source(value);
    }

    /** The property's value. */
    public static class Source {
        private final Object value;

        public Source(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
