/*
 * Holds the resumption state for ChatStateHolder.resolve: three plain values, a Ref.ObjectRef, the
 * resumed result and a step label. invokeSuspend stores the resumed value and calls resolve again
 * with this object.
 */
package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ServiceContinuationA extends ContinuationImpl {
    public Object firstValue;
    public Object secondValue;
    public Ref.ObjectRef ref;
    public Object thirdValue;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationA(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the sign bit set, so OR-ing it in keeps the lower bits. A
        // label of 2 becomes 0x80000002, with the step number intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
