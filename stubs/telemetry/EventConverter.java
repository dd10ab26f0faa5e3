// Stand-in for Firebase measurement's event utilities (zzpj): converts events to and from the event-editing form.
package telemetry;

import android.os.Bundle;

import java.util.HashMap;

import com.google.android.gms.internal.measurement.b_2;

/** Event conversions. */
public class EventConverter {
    public static HashMap bundleToMap(boolean withLists, Bundle bundle) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static AppEvent fromEesEvent(b_2 event) {
        Bundle bundle = new Bundle();
        for (Object entry : event.c.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return new AppEvent(event.a, new EventBundle(bundle), "app", event.b);
    }
}
