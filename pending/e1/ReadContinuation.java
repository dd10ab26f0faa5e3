/*
 * Holds a store and a Mutex for DataStoreImpl.readInternal while that call is suspended.
 */
package e1;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public DataStoreImpl savedStore;
    public Mutex lock;
    public Object result;
    public int label;
    public final DataStoreImpl store;

    public ReadContinuation(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters readInternal with the store and this object, which carries the saved lock and
        // label.
        return DataStoreImpl.readInternal(this.store, this);
    }
}
