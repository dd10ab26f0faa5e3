// Stand-in for WorkManager's broadcast-fed constraint trackers (charging 0, battery level 1, storage otherwise): each keeps the state the last broadcast gave.
package tracking;

/** A device state WorkManager's constraints follow. */
public class BroadcastStateTracker {
    public final int kind;
    public Boolean state;

    public BroadcastStateTracker(int kind) {
        this.kind = kind;
    }

    public void setState(Boolean state) {
        this.state = state;
    }
}
