package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended call to the collector's emit across resumption.
 */
public final class ServiceContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final IndexedCollector owner;

    public ServiceContinuationB(IndexedCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption before re-entering emit with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
