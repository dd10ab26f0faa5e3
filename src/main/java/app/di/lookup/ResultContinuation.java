/*
 * Keeps the resume state of ChatClickListener.fetchResult. When resumed, it stores the incoming
 * result, sets the sign bit of label, and calls fetchResult again with null arguments and itself,
 * so that method can pick up from the state held here instead of starting over.
 */
package app.di.lookup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public final ChatClickListener listener;
    public Object result;

    public ResultContinuation(ChatClickListener chatClickListener, Continuation continuation) {
        super(continuation);
        this.listener = chatClickListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.listener.fetchResult(null, null, null, null, this);
    }
}
