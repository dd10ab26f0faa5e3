/*
 * A coroutine body that sets SyncManager.syncing to false, taking a scope as its first argument.
 * create copies it for a new continuation, and invoke runs that copy's body straight away on the
 * calling thread.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import com.bumptech.glide.c_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncManager syncManager;

    public ResetFlagCoroutine(SyncManager syncManager, Continuation continuation) {
        super(2, continuation);
        this.syncManager = syncManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds the same SyncManager to a fresh continuation; the first argument is not stored.
        return new ResetFlagCoroutine(this.syncManager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a CoroutineScope or the second
        // not a Continuation.
        ResetFlagCoroutine resetFlagCoroutine = (ResetFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion here without suspending, and invoke returns Unit whatever it
        // produced.
        resetFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        // The one effect of the coroutine: each run leaves the flag false.
        this.syncManager.syncing = false;
        return Unit.INSTANCE;
    }
}
