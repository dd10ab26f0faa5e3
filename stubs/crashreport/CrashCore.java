// Stand-in for the crash reporter's core: its start time and the worker that writes its logs.
package crashreport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashCore {
    public long startTime = System.currentTimeMillis();
    public final Worker worker = new Worker();
    public final StringBuilder log = new StringBuilder();

    /** The reporter's background queue. */
    public static final class Worker {
        public final ExecutorService queue = Executors.newSingleThreadExecutor();
    }
}
