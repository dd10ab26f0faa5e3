package app.conversation;

import app.coroutines.context.e_2;
import so.c_2;

public final class StepDContinuation extends c_2 {

    public final ConversationRepository repository;
    public int label;

    public Object result;

    public StepDContinuation(ConversationRepository conversationRepository, e_2 continuation) {
        super(continuation);
        this.repository = conversationRepository;
    }

    @Override // so.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells syncConversation that this frame is being resumed, not freshly
        // created.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncConversation(null, null, null, this);
    }
}
