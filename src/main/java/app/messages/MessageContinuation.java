/*
 * Suspension state for ChatRepository.readMessage2, holding two Objects and two Strings between
 * steps and re-entering readMessage2 with this object on resume.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public MessageContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so readMessage2 picks up at the stored label with the result
        // just set.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readMessage2(null, null, this);
    }
}
