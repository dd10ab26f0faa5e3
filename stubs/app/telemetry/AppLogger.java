// Stand-in for Firebase measurement's log (zzgt) under the names the runner and receiver code use.
package app.telemetry;

import android.util.Log;

/** The measurement log's level channels. */
public class AppLogger extends EventLogger {
    public final Channel error = errorLog;
    public final Channel warning = warningLog;
    public final Channel warnLog = warningLog;
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = verboseLog;
}
