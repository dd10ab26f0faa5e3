/*
 * Suspension state for ChatRepository.deleteMessage, saving a repository, a String, an Object and
 * a boolean between steps; invokeSuspend hands control back to deleteMessage with this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public Object L$2;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public CountContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells deleteMessage this is a resume, not a first call made with a caller's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteMessage(null, null, false, this);
    }
}
