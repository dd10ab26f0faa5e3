/*
 * Suspension state for ChatRepository.sendMessage2, the largest here: twenty-five object slots and
 * two booleans carry the values sendMessage2 still needs across suspension, among them Extras,
 * RespondedMessage, Attachment, DeliveryStatus, MessageType, RetryType, a List and a two-argument
 * function. invokeSuspend re-enters sendMessage2 with this object after each suspension.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.message.DeliveryStatus;

import app.message.MessageType;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class UpdateContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Message.Extras L$8;
    public Message.RespondedMessage L$9;
    public List L$10;
    /**
     * The retry kind saved between steps, one of the two RetryType constants, or null until it is
     * saved.
     */
    public RetryType L$11;
    public String L$12;
    public Function2 L$13;
    public MessageType L$14;
    public String L$15;
    public String L$16;
    public String L$17;
    public String L$18;
    public String L$19;
    /**
     * A ChatRepository kept as saved state, separate from the repository field that invokeSuspend
     * calls.
     */
    public ChatRepository L$20;
    public DeliveryStatus L$21;
    public Message.RespondedMessage L$22;
    public Message.Extras L$23;
    public Message.Attachment L$24;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public UpdateContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Fourteen null and false arguments; after the sign bit is set, sendMessage2 reads its
        // inputs from the fields above instead.
        return this.repository.sendMessage2(null, null, null, null, null, null, null, null, null, null, null, null, false, false, this);
    }
}
