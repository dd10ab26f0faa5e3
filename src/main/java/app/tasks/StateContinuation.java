/*
 * Suspension state for TaskRunner.runState, with no saved locals: only the delivered result, the
 * step label and the runner.
 */
package app.tasks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskRunner dispatcherFactory;

    public StateContinuation(TaskRunner dispatcherFactory, Continuation continuation) {
        super(continuation);
        this.dispatcherFactory = dispatcherFactory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // runState is re-entered on the stored TaskRunner and continues from the result set above.
        return this.dispatcherFactory.runState(null, null, this);
    }
}
