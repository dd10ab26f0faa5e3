// Stand-in for WorkManager's ExecutionListener: told when a unit of work has finished.
package work;

import workmodel.WorkKey;

/** Hears that a unit of work finished. */
public interface CompletionCallback {
    void onCompleted(WorkKey key, boolean needsReschedule);
}
