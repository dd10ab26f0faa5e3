// Stand-in for Firebase measurement's screen service (zzma): records the screen shown and its screen_view parameters.
package app.telemetry;

import android.os.Bundle;

/** Keeps the last screen recorded. */
public class ScreenTracker {
    public final Object runtime;
    public EventRecord current;
    public EventRecord previous;
    public Bundle lastParams;

    public ScreenTracker(AppRuntime runtime) {
        this.runtime = runtime;
    }

    public void recordScreen(EventRecord record, EventRecord previousRecord, long time, boolean log, Bundle params) {
        current = record;
        previous = previousRecord;
        lastParams = params;
    }
}
