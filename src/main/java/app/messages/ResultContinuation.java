/*
 * Suspension state for ChatRepository.getUnreadCount; it keeps no locals, just the result, the
 * step label and the repository.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ResultContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // getUnreadCount continues from the stored label and takes the awaited value from result.
        return this.repository.getUnreadCount(null, null, this);
    }
}
