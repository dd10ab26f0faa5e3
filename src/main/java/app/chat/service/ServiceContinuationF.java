/*
 * Holds the resumed result and step label for its v_2 owner's a method. invokeSuspend stores the
 * value, sets the label's sign bit and calls a again with this object.
 */
package app.chat.service;

import e1.v_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationF extends ContinuationImpl {
    public Object result;
    public int label;
    public final v_2 owner;

    public ServiceContinuationF(v_2 collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
