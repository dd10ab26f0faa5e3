package app.chat.service;

import app.coroutines.context.e_2;
import so.c_2;

/**
 * Saves the state of a suspended refresh call across resumption.
 */
public final class ServiceContinuationV extends c_2 {
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationV(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before refresh is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
