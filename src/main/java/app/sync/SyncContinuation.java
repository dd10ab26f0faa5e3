/*
 * Suspension state for SyncManager.sync, keeping a SyncManager in L$0 between steps; invokeSuspend
 * re-enters sync with this object.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public SyncManager L$0;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public SyncContinuation(SyncManager syncManager2, Continuation continuation) {
        super(continuation);
        this.syncManager = syncManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resume so sync continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.sync(null, this);
    }
}
