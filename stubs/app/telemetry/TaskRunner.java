// Stand-in for the first commit's app/telemetry/TaskRunner (still in pending/, the telemetry part brings it in): only the constructor device registration calls; delete this file when the real one joins the build.
package app.telemetry;

/** Device registration's init-completion task (kind 18); it does nothing here. */
public final class TaskRunner implements Runnable {
    public TaskRunner(Object target, Object payload, int kind, int argumentOrder) {
    }

    @Override
    public void run() {
    }
}
