/*
 * Suspend block that hands a boolean, fixed at construction, to a one-argument callback. invoke
 * builds a copy through create, runs it at once and returns Unit. invokeSuspend does no suspending
 * work, so the callback runs on the calling thread before invoke returns.
 */
package dorveno;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

/**
 * Coroutine wrapper: (Continuation) -> Unit.
 * Passes the stored flag to the callback.
 */
public final class BooleanCallbackSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final boolean flag;
    public final Function1 callback;

    public BooleanCallbackSuspendLambda(final Continuation continuation, final Function1 callback, final boolean flag) {
        super(1, continuation);
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // Copies callback and flag, so each run uses the values captured at construction.
        return new BooleanCallbackSuspendLambda(continuation, this.callback, this.flag);
    }

    @Override
    public final Object invoke(final Object continuation) {
        final BooleanCallbackSuspendLambda booleanCallbackSuspendLambda = (BooleanCallbackSuspendLambda)this.create((Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        booleanCallbackSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        // The flag is boxed, so the callback receives Boolean.TRUE or Boolean.FALSE and never
        // null.
        this.callback.invoke(Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
