// Stand-in for the measurement library's runtime: its context, clock and logger.
package app.telemetry;

import android.content.Context;

public class MeasurementRuntime {
    public Context context;
    public Object clock;
    public EventLogger logger;

    /** The library throws when a component is used before it is initialised. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
