// Stand-in for Firebase messaging's direct executor: runs each task on the calling thread.
package messaging;

import java.util.concurrent.Executor;

/** Runs tasks in place. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
