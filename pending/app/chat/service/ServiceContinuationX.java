package app.chat.service;

import app.coroutines.context.e_2;
import so.c_2;
import zo.p_2;

/**
 * Saves the state of a suspended syncPage call. The values, references, count and both texts
 * survive between suspension points.
 */
public final class ServiceContinuationX extends c_2 {
    public Object firstValue;
    public p_2 firstRef;
    public int count;
    public Object secondValue = null;
    public p_2 secondRef = null;
    public Object result;
    public int label;
    public Object thirdValue;
    public String firstText;
    public String secondText;
    public final ChatStateHolder owner;

    public ServiceContinuationX(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before syncPage is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncPage(null, null, null, false, null, this);
    }
}
