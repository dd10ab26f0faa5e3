/*
 * On resume, keeps the incoming value in result, sets the top bit of stateBits and calls
 * ChatRepository.getTempChatId again with this continuation.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ChatRepository#getTempChatId}.
 */
public final class ResultContinuation2 extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final ChatRepository owner;

    public ResultContinuation2(ChatRepository repository, Continuation completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The OR leaves the lower bits unchanged, so a stateBits of 2 becomes 0x80000002.
        stateBits |= Integer.MIN_VALUE;
        return owner.getTempChatId(null, this);
    }
}
