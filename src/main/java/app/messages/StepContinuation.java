/*
 * Holds the paused state of ChatRepository.getAllMessages, which takes only a continuation, so
 * resuming passes nothing but this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ChatRepository#getAllMessages}.
 */
public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    /**
     * This class never sets or reads cachedRepo.
     */
    public ChatRepository cachedRepo;
    public final ChatRepository owner;

    public StepContinuation(ChatRepository repository, Continuation completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Keeps the step number in the lower bits and marks the sign bit.
        stateBits |= Integer.MIN_VALUE;
        return owner.getAllMessages(this);
    }
}
