/*
 * Suspension state for TaskRunner.runTask, keeping one String between steps; invokeSuspend
 * re-enters runTask on the stored runner.
 */
package app.tasks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final TaskRunner dispatcherFactory;

    public TaskContinuation(TaskRunner dispatcherFactory, Continuation continuation) {
        super(continuation);
        this.dispatcherFactory = dispatcherFactory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells runTask to resume rather than start a new call.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcherFactory.runTask(null, null, this);
    }
}
