/*
 * Suspension state for ChatRepository.syncTimeList, holding an Object, a String and a boolean
 * between steps and re-entering syncTimeList with this object when resumed.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public FlagContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets syncTimeList tell a resume from a fresh call made with this
        // object as the caller.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncTimeList(null, null, false, this);
    }
}
