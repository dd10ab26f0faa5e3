/*
 * Carries the label and the resumed value for ChatAvailability.fetchStatus, which is re-entered
 * with this continuation whenever it resumes.
 */
package availability;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ ChatAvailability this$0;

    public FetchContinuation(ChatAvailability chatAvailability, Continuation continuation) {
        super(continuation);
        this.this$0 = chatAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is added to label without disturbing its low bits; for example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object objE = this.this$0.fetchStatus(null, null, false, null, this);
        return objE;
    }
}
