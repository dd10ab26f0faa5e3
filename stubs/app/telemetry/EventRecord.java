// Stand-in for Firebase measurement's screen record (zzlr): a screen's name, class and id.
package app.telemetry;

/** One screen the app showed. */
public class EventRecord {
    public final String name;
    public final String className;
    public final long id;

    public EventRecord(String name, String className, long id) {
        this.name = name;
        this.className = className;
        this.id = id;
    }
}
