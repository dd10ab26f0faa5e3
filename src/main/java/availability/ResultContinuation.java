/*
 * Holds a ChatStatus, a String, a boolean flag, the label and the resumed value for resuming the
 * static ChatAvailability.resolveStatus. It keeps no ChatAvailability reference.
 */
package availability;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.chat.status.ChatStatus;

public final class ResultContinuation extends ContinuationImpl {
    public ChatStatus L$0;
    public String L$1;
    public boolean Z$0;
    public Object result;
    public int label;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adding the top bit keeps the resume point in the low bits, so a label of 3 becomes
        // 0x80000003.
        this.label |= Integer.MIN_VALUE;
        Object obJ = ChatAvailability.resolveStatus(null, null, null, false, this);
        // A non-suspended result is handed back as it is; resumeWith boxes it in Result.
        return obJ;
    }
}
