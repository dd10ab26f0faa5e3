// Stand-in for the measurement library's stored long value.
package app.telemetry;

public final class LongPreference {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
