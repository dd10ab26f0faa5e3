/*
 * Stores the value a paused SessionRepository.getSession receives on resume, sets the sign bit of
 * stateBits and calls getSession again with this object.
 */
package app.messages;

import kotlin.coroutines.Continuation;

import sessions.SessionRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link SessionRepository#getSession}.
 */
public final class ProviderContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final SessionRepository owner;

    public ProviderContinuation(SessionRepository repository, Continuation completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        stateBits |= Integer.MIN_VALUE;
        // The argument is null here, so on resume the method gets its data only from this
        // continuation.
        return owner.getSession(null, this);
    }
}
