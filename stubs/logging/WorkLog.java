// Stand-in for WorkManager's logger under the name the code uses: its debug lines go to the Android log.
package logging;

import android.util.Log;

/** WorkManager's log. */
public final class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();

    public static WorkLog instance() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
