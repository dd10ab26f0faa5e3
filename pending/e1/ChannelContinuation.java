/*
 * Holds the locals of DataStoreImpl.collectInternal across a suspension, together with the store
 * it runs on.
 */
package e1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.Serializable;

public final class ChannelContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Serializable flow;
    public ObjectRef ref;
    public boolean flag;
    public int count;
    public Object result;
    public int label;
    public final DataStoreImpl store;

    public ChannelContinuation(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters collectInternal with false and this object, so it can continue from the saved
        // label and fields.
        return DataStoreImpl.collectInternal(this.store, false, this);
    }
}
