/*
 * Carries the paused state of ChatRepository.markReadReceipt, including a second repository
 * reference in cachedRepo, and re-enters that method with this object on resume.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ChatRepository#markReadReceipt}.
 */
public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final ChatRepository owner;
    public ChatRepository cachedRepo;

    public RetryContinuation(ChatRepository repository, Continuation completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        stateBits |= Integer.MIN_VALUE;
        // All three arguments are null, so the method has to rely on this continuation when it is
        // resumed.
        return owner.markReadReceipt(null, null, null, this);
    }
}
