/*
 * Lets MessageListCollector.emit suspend and resume; apart from the collector itself, only the
 * delivered result and the step label are kept, and nothing else is saved here.
 */
package app.messages;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
    public final MessageListCollector collector;
    public int label;
    public Object result;

    public CleanupContinuation(MessageListCollector messageListCollector, Continuation continuation) {
        super(continuation);
        this.collector = messageListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, emit resumes at its saved step instead of handling a new value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
