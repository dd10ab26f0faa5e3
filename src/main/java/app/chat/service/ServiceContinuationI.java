/*
 * Holds the resumption state for ChatStateHolder.loadItem: one saved value, the resumed result and
 * a step label. invokeSuspend records the result, sets the label's sign bit and calls loadItem
 * again with this object.
 */
package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationI extends ContinuationImpl {
    public Object value;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationI(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItem(null, false, this);
    }
}
