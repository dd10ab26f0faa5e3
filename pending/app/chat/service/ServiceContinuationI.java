package app.chat.service;

import app.coroutines.context.e_2;
import so.c_2;

/**
 * Saves the state of a suspended loadItem call. value survives between suspension points.
 */
public final class ServiceContinuationI extends c_2 {
    public Object value;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationI(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before loadItem is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItem(null, false, this);
    }
}
