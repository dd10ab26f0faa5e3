package app.common;

import app.launcher.LauncherTouchListener;

/**
 * Runnables posted by the SDK's views, picked by kind: 8 lets the launcher's touch listener drop
 * its finished move animation.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ExecutorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        LauncherTouchListener owner = (LauncherTouchListener) target;
        if (owner.animator != null && !owner.animator.isRunning()) {
            owner.animator = null;
        }
    }
}
