// Stand-in for play-services-tasks' executors: the direct executor its continuations run on.
package tasks;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor defaultExecutor = Runnable::run;
}
