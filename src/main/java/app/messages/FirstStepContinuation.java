/*
 * Holds the paused state of MessageListCollector.emit, and on resume saves the incoming value and
 * re-enters emit with this object as its continuation.
 */
package app.messages;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MessageListCollector#emit}.
 */
public final class FirstStepContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final MessageListCollector owner;

    public FirstStepContinuation(MessageListCollector repository, Continuation completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit and keeps the lower bits, so 1 becomes 0x80000001.
        stateBits |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
