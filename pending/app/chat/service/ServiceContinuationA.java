package app.chat.service;

import app.coroutines.context.e_2;
import so.c_2;
import zo.p_2;

/**
 * Saves the state of a suspended resolve call. The fields keep values alive between suspension
 * points.
 */
public final class ServiceContinuationA extends c_2 {
    public Object firstValue;
    public Object secondValue;
    public p_2 ref;
    public Object thirdValue;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationA(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption before resolve is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
