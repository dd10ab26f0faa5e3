/*
 * Suspension state for SyncManager.validate, keeping three Objects and a String across suspension;
 * invokeSuspend calls validate again with this object.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidationContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ValidationContinuation(SyncManager syncManager2, Continuation continuation) {
        super(continuation);
        this.syncManager = syncManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, validate reads its step from the label and its values from these
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.validate(null, null, this);
    }
}
