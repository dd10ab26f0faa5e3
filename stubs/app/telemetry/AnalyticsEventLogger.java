// Stand-in for Firebase measurement's event logger (zzjq): the cached app instance id, user properties and logged events.
package app.telemetry;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Keeps what is logged through it in memory. */
public class AnalyticsEventLogger {
    public final AtomicReference<String> cachedInstanceId = new AtomicReference<>();
    public final List<Object[]> userProperties = new ArrayList<>();
    public final List<Object[]> events = new ArrayList<>();

    public synchronized void setUserProperty(long time, Object value, String origin, String name) {
        userProperties.add(new Object[]{time, value, origin, name});
    }

    public synchronized void logEvent(long time, Bundle params, String origin, String name) {
        events.add(new Object[]{time, params, origin, name});
    }
}
