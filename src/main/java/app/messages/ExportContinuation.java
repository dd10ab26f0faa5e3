package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the many values resendPendingMessages still needs after a suspension, since resuming
 * passes it only nulls.
 */
public final class ExportContinuation extends ContinuationImpl {
    public Object L$0;
    public Serializable L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ExportContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells resendPendingMessages this is a resume from the saved label rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resendPendingMessages(null, null, this);
    }
}
