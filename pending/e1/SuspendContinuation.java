/*
 * Holds a SuspendCallable's state while its call is suspended.
 */
package e1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendCallable savedCallable;
    public Object result;
    public int label;
    public final SuspendCallable callable;

    public SuspendContinuation(SuspendCallable suspendCallable, Continuation continuation) {
        super(continuation);
        this.callable = suspendCallable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling call again with this object as the continuation.
        return this.callable.call(this);
    }
}
