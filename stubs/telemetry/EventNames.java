// Stand-in for Firebase measurement's event name tables (zzjt): public names and their internal aliases.
package telemetry;

/** Event names and the aliases they are logged under. */
public class EventNames {
    public static final String[] names = {"app_open", "screen_view", "session_start"};
    public static final String[] aliases = {"_ao", "_vs", "_s"};
}
