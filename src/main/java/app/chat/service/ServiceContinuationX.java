/*
 * Holds the resumption state for ChatStateHolder.syncPage: three values, two texts, a counter and
 * two Ref.ObjectRef slots, with the second value and second ref starting as null. invokeSuspend
 * records the resumed result, sets the label's sign bit and calls syncPage again with this object.
 */
package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ServiceContinuationX extends ContinuationImpl {
    public Object firstValue;
    /**
     * Ref.ObjectRef wraps one mutable element, so the referenced value can still be changed after
     * resumption.
     */
    public Ref.ObjectRef firstRef;
    public int count;
    public Object secondValue = null;
    public Ref.ObjectRef secondRef = null;
    public Object result;
    public int label;
    public Object thirdValue;
    public String firstText;
    public String secondText;
    public final ChatStateHolder owner;

    public ServiceContinuationX(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncPage(null, null, null, false, null, this);
    }
}
