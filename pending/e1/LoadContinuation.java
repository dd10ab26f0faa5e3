/*
 * Keeps a store reference and a counter for DataStoreImpl.loadValue while that call is suspended.
 */
package e1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public DataStoreImpl savedStore;
    public int count;
    public Object result;
    public int label;
    public final DataStoreImpl store;

    public LoadContinuation(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling loadValue again with this object as its continuation.
        return this.store.loadValue(this);
    }
}
