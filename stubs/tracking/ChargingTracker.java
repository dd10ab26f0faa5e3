// Stand-in for WorkManager's charging tracker: its log tag.
package tracking;

public final class ChargingTracker {
    public static final String TAG = "ChargingTracker";
}
