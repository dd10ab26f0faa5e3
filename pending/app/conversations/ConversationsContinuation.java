package app.conversations;

import models.Conversation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationsContinuation extends ContinuationImpl {
    public Conversation L$0;
    public Object result;
    public int label;
    public final ConversationStarter this$0;

    public ConversationsContinuation(ConversationStarter starter, Continuation completion) {
        super(completion);
        this.this$0 = starter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        // Every argument but this is null or false, so execute must take its real state, such as
        // L$0 and label, from this object.
        return this$0.execute(null, null, null, null, false, false, null, null, null, null, this);
    }
}
