/*
 * A listener that only checks that its argument is a Target, for any kind. The constructor keeps
 * the kind and drops the owner and job.
 */
package app.events;

public final class EmptyTask implements util.LauncherListener {
    public final int kind;

    public EmptyTask(ChatConstants chatConstants, app.jobs.Job job, int kind) {
        this.kind = kind;
    }

    @Override // util.LauncherListener
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Target) obj).getClass();
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }
}
