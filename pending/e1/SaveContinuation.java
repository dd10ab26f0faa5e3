package e1;

import pp.Lock;
import app.coroutines.context.Continuation;
import so.ContinuationImpl;

/**
 * Keeps the state of StoreAccess.readStore across suspensions. The lock and a pending value are
 * held between steps.
 */
public final class SaveContinuation extends ContinuationImpl {
    public Object savedValue;
    public Lock lock;
    public Object result;
    public int label;
    public final StoreAccess access;

    public SaveContinuation(StoreAccess storeAccess, Continuation continuation) {
        super(continuation);
        this.access = storeAccess;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.access.readStore(null, this);
    }
}
