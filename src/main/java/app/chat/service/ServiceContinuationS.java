/*
 * Holds only the resumed result and step label for ChatStateHolder.search. invokeSuspend records
 * the result, sets the label's sign bit and calls search again with this object.
 */
package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationS extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationS(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets just the sign bit, leaving the step number below it
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.search(null, null, null, null, null, 0, 0, false, this);
    }
}
