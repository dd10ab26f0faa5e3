/*
 * Keeps a value, a store and a CompletableDeferred for DataStoreImpl.updateInternal while that
 * call is suspended.
 */
package e1;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object savedValue;
    public DataStoreImpl savedStore;
    public CompletableDeferred job;
    public Object result;
    public int label;
    public final DataStoreImpl store;

    public UpdateContinuation(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateInternal with null in place of the first argument and this object as
        // continuation.
        return DataStoreImpl.updateInternal(this.store, null, this);
    }
}
