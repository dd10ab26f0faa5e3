// Stand-in for Firebase measurement's remote config store (zzhl): the event-editing containers by app id.
package telemetry;

import java.util.HashMap;

/** Loaded event-editing containers, by app id. */
public class ConfigStore {
    public final HashMap containers = new HashMap();
}
