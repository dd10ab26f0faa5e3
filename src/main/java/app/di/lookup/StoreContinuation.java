/*
 * Keeps the resume state of ChatClickListener.store. When resumed, it records the result, sets the
 * sign bit of label, and calls store again with null arguments and itself, so that method
 * continues from the state held here.
 */
package app.di.lookup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public int label;
    public final ChatClickListener listener;
    public Object result;

    public StoreContinuation(ChatClickListener chatClickListener, Continuation continuation) {
        super(continuation);
        this.listener = chatClickListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.listener.store(null, null, this);
    }
}
