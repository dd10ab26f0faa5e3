package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended call to the collector's emit across resumption.
 */
public final class ServiceContinuationP extends ContinuationImpl {
    public Object result;
    public int label;
    public final IndexedCollector owner;

    public ServiceContinuationP(IndexedCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before emit is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
