/*
 * Suspension state for fetchVisitorWmsId, which saves no locals: only the delivered result, the
 * step label and the repository are held here.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public DeleteAllContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without this bit, fetchVisitorWmsId would start again from the top rather than take up
        // the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchVisitorWmsId(null, null, this);
    }
}
