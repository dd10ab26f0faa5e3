// Stand-in for Firebase measurement's worker (zzhv): the tasks posted to it run one after another off the main thread.
package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement runtime's worker thread. */
public class TaskScheduler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        worker.execute(task);
    }
}
