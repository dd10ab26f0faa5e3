/*
 * Suspension state for deleteMessageOnServer, which saves no locals; only the result, the step
 * label and the repository are held for the resume.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public RefreshContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // deleteMessageOnServer is re-entered with this object and continues from the result
        // stored above.
        return this.repository.deleteMessageOnServer(null, null, this);
    }
}
