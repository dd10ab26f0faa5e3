/*
 * Stores three values, an object reference and a store for ScopeOwner.run while that call is
 * suspended.
 */
package e1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ScopeContinuation extends ContinuationImpl {
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public ObjectRef ref;
    public DataStoreImpl savedStore;
    public Object result;
    public int label;
    public final ScopeOwner owner;

    public ScopeContinuation(ScopeOwner scopeOwner, Continuation continuation) {
        super(continuation);
        this.owner = scopeOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters run with a null first argument and this object, which holds the label and
        // saved values.
        return this.owner.run(null, this);
    }
}
