/*
 * Suspension state for the top-level sendFormMessage function, which takes the repository first
 * and has many values to keep: eight object slots, two booleans and an int, including a
 * RespondedMessage and two Strings. invokeSuspend calls the function again with this object after
 * each suspension.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplyContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Serializable L$2;
    public Object L$3;
    public Object L$4;
    public String L$5;
    public String L$6;
    public Message.RespondedMessage L$7;
    public boolean Z$0;
    public boolean Z$1;
    /**
     * I$0 keeps an int and Z$0 and Z$1 keep booleans between steps; as primitives they read 0 and
     * false until first saved.
     */
    public int I$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ReplyContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument here is null or false; once the sign bit is set, sendFormMessage takes
        // its values from this object's fields and label.
        return messagesdata.ChatRepositoryKt.sendFormMessage(this.repository, null, null, null, null, null, false, false, false, this);
    }
}
