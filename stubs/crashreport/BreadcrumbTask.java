// Stand-in for the crash reporter's log-write task: one timestamped line into the core's log.
package crashreport;

public final class BreadcrumbTask implements Runnable {
    private final CrashCore core;
    private final long time;
    private final String message;

    public BreadcrumbTask(CrashCore core, long time, String message, int kind) {
        this.core = core;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (core.log) {
            core.log.append(time).append(' ').append(message).append('\n');
        }
    }
}
