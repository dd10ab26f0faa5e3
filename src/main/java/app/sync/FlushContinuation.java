/*
 * Suspension state for SyncManager.flush, keeping one Object between steps; invokeSuspend
 * re-enters flush with this object as its only argument.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public FlushContinuation(SyncManager syncManager2, Continuation continuation) {
        super(continuation);
        this.syncManager = syncManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells flush this is a resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.flush(this);
    }
}
