/*
 * Suspension state for ChatRepository.sendMessages, saving a repository, a String, six Objects and
 * a List between steps so the method can continue after each suspension; invokeSuspend calls it
 * back with this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public List L$8;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SendContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets sendMessages see a resume and jump to the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendMessages(null, null, null, null, null, this);
    }
}
