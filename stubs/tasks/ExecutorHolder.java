package tasks;

import java.util.concurrent.Executor;

/** Stand-in for play-services-tasks' executors: the direct executor its continuations run on. */
public final class ExecutorHolder {
    public static final Executor defaultExecutor = Runnable::run;
}
