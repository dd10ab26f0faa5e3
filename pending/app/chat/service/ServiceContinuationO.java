package app.chat.service;

import app.coroutines.context.e_2;
import so.c_2;

/**
 * Saves the state of a suspended call to the collector's a method across resumption.
 */
public final class ServiceContinuationO extends c_2 {
    public Object result;
    public int label;
    public final IndexedCollector owner;

    public ServiceContinuationO(IndexedCollector collector, e_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before a is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
