// Stand-in for the first commit's app/telemetry/TaskRunner (still in pending/, the telemetry part brings it in): only the constructor device registration calls; delete this file when the real one joins the build.
package app.telemetry;

/** Device registration's init-completion task (kind 18): start-up is complete, and the launcher shows as its mode says. */
public final class TaskRunner implements Runnable {
    private final int kind;

    public TaskRunner(Object target, Object payload, int kind, int argumentOrder) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            audio.playback.CallState.initCompleted = true;
            app.launcher.LauncherManager.updateLauncher(false);
        }
    }
}
