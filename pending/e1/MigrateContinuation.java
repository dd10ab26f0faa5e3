/*
 * Holds a store, a FormMessageCallback and a flag for DataStoreImpl.writeInternal while that call
 * is suspended.
 */
package e1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrateContinuation extends ContinuationImpl {
    public DataStoreImpl savedStore;
    public FormMessageCallback callback;
    public boolean flag;
    public Object result;
    public int label;
    public final DataStoreImpl store;

    public MigrateContinuation(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Resumes with false, unlike the FlowCollector emit path, which starts writeInternal with
        // true.
        return DataStoreImpl.writeInternal(this.store, false, this);
    }
}
