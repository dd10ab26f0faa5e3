/*
 * Suspension state for ChatRepository.markMessageFailed2, with a repository, a String and an
 * Object kept across suspension; on resume the stored result and label lead the method back to the
 * right step.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public DeleteContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resume flag: markMessageFailed2 reads the saved fields and label, not the null arguments
        // passed below.
        this.label |= Integer.MIN_VALUE;
        return this.repository.markMessageFailed2(null, null, this);
    }
}
