/*
 * Holds the resumption state for ChatStateHolder.fetchDetails: two string arguments, one value,
 * the resumed result and a step label. invokeSuspend records the result, sets the label's sign bit
 * and calls fetchDetails again with this object.
 */
package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationQ extends ContinuationImpl {
    public String secondArg;
    public Object value;
    public String firstArg;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationQ(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchDetails(null, null, null, this);
    }
}
