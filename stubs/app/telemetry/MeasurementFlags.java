// Stand-in for the measurement library's flag table (the two flags the code reads).
package app.telemetry;

public final class MeasurementFlags {
    public static final ConfigFlag reconnectDelay = new ConfigFlag(Long.valueOf(5000L));
    public static final ConfigFlag staleTriggerUriAge = new ConfigFlag(Long.valueOf(86400000L));
}
