// Stand-in for WorkManager's storage tracker: its log tag.
package tracking;

public final class StorageTracker {
    public static final String TAG = "StorageTracker";
}
