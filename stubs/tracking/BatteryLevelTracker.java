// Stand-in for WorkManager's battery level tracker: its log tag.
package tracking;

public final class BatteryLevelTracker {
    public static final String TAG = "BatteryLevelTracker";
}
