/*
 * Suspension state for ChatRepository.syncMessages, which takes eleven arguments; twelve object
 * slots, two booleans, an int and a long carry its values across suspension, and invokeSuspend
 * re-enters syncMessages with this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object L$0;
    public Serializable L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public Object L$11;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    /**
     * J$0 keeps a long and I$0 an int; both read 0 until the method stores them.
     */
    public long J$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SaveContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On a resume syncMessages does not take these null and false arguments; it reads its
        // values from the fields above.
        return this.repository.syncMessages(null, null, null, null, null, null, null, false, null, false, false, this);
    }
}
