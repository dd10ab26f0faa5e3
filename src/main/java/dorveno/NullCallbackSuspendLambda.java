/*
 * Suspend block that calls a one-argument callback with null and no other data. invoke copies
 * itself with the supplied continuation, runs the copy at once and returns Unit, so the callback
 * has run before invoke returns.
 */
package dorveno;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

/**
 * Coroutine wrapper: (Continuation) -> Unit.
 * Invokes the callback with null.
 */
public final class NullCallbackSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Must accept a null argument, since null is the only value this class passes to it.
     */
    public final Function1 callback;

    public NullCallbackSuspendLambda(final Function1 callback, final Continuation completion) {
        super(1, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        final NullCallbackSuspendLambda nullCallbackSuspendLambda = new NullCallbackSuspendLambda(this.callback, continuation);
        return nullCallbackSuspendLambda;
    }

    @Override
    public final Object invoke(final Object continuation) {
        final NullCallbackSuspendLambda nullCallbackSuspendLambda = (NullCallbackSuspendLambda)this.create((Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        nullCallbackSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        // The callback's result is ignored, and Unit is returned in its place.
        this.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
