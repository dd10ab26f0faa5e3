/*
 * Defers one of three analytics jobs to a Runnable. The constructor picks the job and stores it as
 * kind, with loosely typed payload fields that run casts back. Kind 0 updates the current screen
 * name and record on the target's SessionState after a worker-thread check. Kind 1 sets a user
 * property on an AnalyticsEventLogger. Kind 2 removes the screen name and class from a bundle and
 * records a screen view through a ScreenTracker.
 */
package app.telemetry;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjc;

import java.util.Objects;

public final class TaskRunnable implements Runnable {
    /**
     * 0, 1 or 2, set by the constructor that was used; the default branch of run handles 2.
     */
    public final int kind;
    /**
     * What text, extra and extra2 hold depends on kind: strings for kind 0, strings plus any value
     * for kind 1, and a bundle and two EventRecords for kind 2.
     */
    public final Object text;
    public final Object extra;
    public final Object extra2;
    public final long time;
    public final Object target;

    public TaskRunnable(zzjc target, String text, String extra, String extra2, long time) {
        this.kind = 0;
        this.text = text;
        this.extra = extra;
        this.extra2 = extra2;
        this.time = time;
        // A null target fails here rather than inside run. The kind 2 constructor has no such
        // check, so a null tracker fails only when run executes.
        Objects.requireNonNull(target);
        this.target = target;
    }

    public TaskRunnable(AnalyticsEventLogger target, String text, String extra, Object extra2, long time) {
        this.kind = 1;
        this.text = text;
        this.extra = extra;
        this.extra2 = extra2;
        this.time = time;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public TaskRunnable(ScreenTracker target, Bundle bundle, EventRecord record, EventRecord previousRecord, long time) {
        this.kind = 2;
        this.text = bundle;
        this.extra = record;
        this.extra2 = previousRecord;
        this.time = time;
        this.target = target;
    }

    @Override
    public final void run() {
        Object extra2 = this.extra2;
        int kind = this.kind;
        Object extra = this.extra;
        Object text = this.text;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    String name = (String) text;
                    // With no name, the record is cleared only when no screen is current or the
                    // current name equals extra. A clear meant for a different screen leaves the
                    // state as it is.
                    if (name == null) {
                        zzjc zzjc1 = (zzjc) target;
                        String value = (String) extra;
                        SessionState sessionState = zzjc1.W;
                        sessionState.getScheduler().checkOnWorkerThread();
                        String current = sessionState.currentName;
                        if (current == null || current.equals(value)) {
                            sessionState.currentName = value;
                            sessionState.currentRecord = null;
                        }
                    } else {
                        // With a name, a new EventRecord of extra2, name and time always replaces
                        // the current name and record, whatever was current before.
                        String value = (String) extra2;
                        EventRecord record = new EventRecord(value, name, time);
                        zzjc zzjc1 = (zzjc) target;
                        String current = (String) extra;
                        SessionState sessionState = zzjc1.W;
                        sessionState.getScheduler().checkOnWorkerThread();
                        String previous = sessionState.currentName;
                        if (previous != null) {
                            previous.equals(current);
                        }
                        sessionState.currentName = current;
                        sessionState.currentRecord = record;
                    }
                    return;
                }
            case 1:
                {
                    AnalyticsEventLogger logger = (AnalyticsEventLogger) target;
                    String name = (String) text;
                    String value = (String) extra;
                    // Argument order differs from the fields: time, then extra2 as the value, then
                    // text and extra. This matches startSession's call with "auto" third and
                    // "_sid" fourth.
                    logger.setUserProperty(time, extra2, name, value);
                    return;
                }
            default:
                {
                    ScreenTracker tracker = (ScreenTracker) target;
                    Bundle bundle = (Bundle) text;
                    EventRecord record = (EventRecord) extra;
                    EventRecord previousRecord = (EventRecord) extra2;
                    long eventTime = time;
                    tracker.getClass();
                    // Both keys are removed before the bundle is turned into screen_view
                    // parameters, so those keys from the caller never reach the built parameters.
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                    EventParams params = ((AppRuntime) tracker.runtime).eventParams;
                    AppRuntime.ensureInitialized(params);
                    tracker.recordScreen(record, previousRecord, eventTime, true, params.buildParams("screen_view", bundle, null, false));
                    return;
                }
        }
    }
}
