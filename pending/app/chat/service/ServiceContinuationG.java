package app.chat.service;

import app.common.ResultHolder;
import app.coroutines.context.e_2;
import so.c_2;

/**
 * Saves the state of a suspended applyResult call. resultHolder survives across the suspension
 * point.
 */
public final class ServiceContinuationG extends c_2 {
    public ResultHolder resultHolder;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationG(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before applyResult is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyResult(null, null, this);
    }
}
