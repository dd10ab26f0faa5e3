/*
 * Suspension state for ChatRepository.saveMessages: a repository, a Boolean, an Iterator and the
 * current MessageEntity are saved so that, after a suspension, the method continues with the same
 * iterator and entity.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageListContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public Boolean L$1;
    public Iterator L$2;
    public MessageEntity L$3;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public MessageListContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells saveMessages to resume from the stored label rather than restart,
        // which would lose its place among the entities.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveMessages(null, null, this);
    }
}
