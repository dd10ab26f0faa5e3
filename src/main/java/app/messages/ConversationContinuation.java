package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationContinuation extends ContinuationImpl {
    public Object L$0;
    public ObjectRef L$1;
    public SalesIQResult L$2;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ConversationContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, loadMessages treats the call as a resume and continues from the
        // saved label and fields, not the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMessages(null, this);
    }
}
