/*
 * Continuation frame for ConversationsWriter.execute. It keeps the suspended state: label, result
 * and a saved chat. When resumed, it stores the result and calls execute again, passing itself so
 * execute can continue from its label.
 */
package app.conversations;

import com.zoho.livechat.android.models.SalesIQChat;
import conversations.ConversationsWriter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationsContinuation extends ContinuationImpl {
    /**
     * Chat kept across a suspension point.
     */
    public SalesIQChat L$0;
    public Object result;
    public int label;
    public final ConversationsWriter this$0;

    public ConversationsContinuation(ConversationsWriter starter, Continuation completion) {
        super(completion);
        this.this$0 = starter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return this$0.execute(null, null, null, null, false, false, null, null, null, null, this);
    }
}
