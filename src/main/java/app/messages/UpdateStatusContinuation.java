package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStatusContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public UpdateStatusContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes getLastMessage resume from the saved label instead of starting with
        // the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLastMessage(null, null, null, this);
    }
}
