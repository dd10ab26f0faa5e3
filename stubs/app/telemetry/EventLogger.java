// Stand-in for Firebase measurement's log (zzgt) as the merged upload code names it; AppLogger is the same log under its other names.
package app.telemetry;

import android.util.Log;

/**
 * The measurement log: one channel a level. Each channel writes to the platform log under the
 * "FA" tag.
 */
public class EventLogger {
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel warningLog = new Channel(Log.WARN);
    public final Channel verboseLog = new Channel(Log.VERBOSE);

    /** One level of the log, under the names each caller uses. */
    public static final class Channel {
        private final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logMessage(String message) {
            log(message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logWithArg(Object value, String message) {
            logValue(value, message);
        }

        public void logValues(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }

        public void logWithArgs(Object first, Object second, String message) {
            logValues(first, second, message);
        }

        public void logThreeValues(String message, Object first, Object second, Object third) {
            log(message + ": " + first + ", " + second + ", " + third);
        }
    }
}
