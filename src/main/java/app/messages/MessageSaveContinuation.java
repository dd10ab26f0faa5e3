/*
 * Suspension state for ChatRepository.saveMessage, keeping the repository and the Message being
 * saved so the method can finish with the same message after resuming; invokeSuspend calls it back
 * with this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSaveContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public Message L$1;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public MessageSaveContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so saveMessage takes its step from the label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveMessage(null, this);
    }
}
