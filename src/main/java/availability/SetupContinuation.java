/*
 * Carries the suspended state of ChatAvailability.checkAvailability: three untyped slots, a
 * ChatStatus, a boolean, an int, the label and the resumed value. It re-enters that method with
 * this object on resumption.
 */
package availability;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.Serializable;
import app.chat.status.ChatStatus;

public final class SetupContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public ChatStatus L$3;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final /* synthetic */ ChatAvailability this$0;

    public SetupContinuation(ChatAvailability chatAvailability, Continuation continuation) {
        super(continuation);
        this.this$0 = chatAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the resume point, so a label of 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object serializable = this.this$0.checkAvailability(null, null, false, null, this);
        return serializable;
    }
}
