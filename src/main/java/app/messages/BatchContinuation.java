/*
 * Suspension state for ChatRepository.sendPendingFeedback: the repository, an Iterator and a
 * boolean are kept in fields between steps, and invokeSuspend calls the method again with this
 * object when the awaited work completes.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public Iterator L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public BatchContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so sendPendingFeedback continues from the saved step with
        // the same iterator.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendPendingFeedback(null, false, this);
    }
}
