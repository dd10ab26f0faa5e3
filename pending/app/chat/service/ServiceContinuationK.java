package app.chat.service;

import app.coroutines.context.e_2;
import so.c_2;
import zo.p_2;

/**
 * Saves the state of a suspended loadPage call. The counts, values, text and references survive
 * between suspension points.
 */
public final class ServiceContinuationK extends c_2 {
    public int count;
    public int otherCount;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public String text;
    public ChatStateHolder holder = null;
    public p_2 firstRef = null;
    public p_2 secondRef = null;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationK(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before loadPage is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, null, null, 0, 0, false, this);
    }
}
