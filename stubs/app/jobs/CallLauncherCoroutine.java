// Stand-in for media3's report that an audio track was released (kind 0) or failed to release (kind 1).
package app.jobs;

public final class CallLauncherCoroutine implements Runnable {
    public final ObjectWrapper listener;
    public final ConsentDeclineCallback config;
    public final int kind;

    public CallLauncherCoroutine(ObjectWrapper listener, ConsentDeclineCallback config, int kind) {
        this.listener = listener;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
