/*
 * Holds the resume state of ChatAvailability.processItems: a ChatStatus array, two int slots, the
 * resume label and the last value it was resumed with.
 */
package availability;

import app.chat.status.ChatStatus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public ChatStatus[] L$0;
    public int label;
    public Object result;
    public final /* synthetic */ ChatAvailability this$0;

    public ArrayContinuation(ChatAvailability chatAvailability, Continuation continuation) {
        super(continuation);
        this.this$0 = chatAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the top bit and keeps the low bits, so a label of 1
        // becomes 0x80000001. processItems is then re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatAvailability.processItems(this.this$0, null, this);
    }
}
