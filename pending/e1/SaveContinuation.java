/*
 * Carries a saved value and a Mutex for StoreAccess.readStore while that call is suspended.
 */
package e1;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object savedValue;
    public Mutex lock;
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
        // Resumes readStore with null as the first argument and this object as continuation.
        return this.access.readStore(null, this);
    }
}
