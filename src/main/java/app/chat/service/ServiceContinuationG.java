/*
 * Holds the resumption state for ChatStateHolder.applyResult. A ResultHolder is kept next to the
 * resumed result and the step label, and invokeSuspend calls applyResult again with this object.
 */
package app.chat.service;

import app.result.ResultHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationG extends ContinuationImpl {
    public ResultHolder resultHolder;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationG(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the step number in the low bits survives the resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyResult(null, null, this);
    }
}
