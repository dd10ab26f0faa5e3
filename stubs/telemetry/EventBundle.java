// Stand-in for Firebase measurement's event parameters (zzbf).
package telemetry;

import android.os.Bundle;

/** An event's parameters. */
public class EventBundle {
    public final Bundle values;

    public EventBundle(Bundle values) {
        this.values = values;
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }
}
