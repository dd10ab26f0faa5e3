/*
 * Stores only the label and resumed value needed to continue ChatAvailability.post.
 */
package availability;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ ChatAvailability this$0;

    public PostContinuation(ChatAvailability chatAvailability, Continuation continuation) {
        super(continuation);
        this.this$0 = chatAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // post is re-entered with a null first argument and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.post(null, this);
    }
}
