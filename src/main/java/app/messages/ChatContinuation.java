/*
 * Suspension state for ChatRepository.refreshMessageDates, holding a repository, a String and a
 * SalesIQChat so that work on one chat can continue after a suspension; invokeSuspend re-enters
 * the method with this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public SalesIQChat L$2;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ChatContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resume, so refreshMessageDates goes to its saved step and fields
        // rather than the arguments passed below.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshMessageDates(null, null, this);
    }
}
