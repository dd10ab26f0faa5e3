/*
 * Coroutine body that runs a stored no-argument callback once and completes with Unit. As a
 * SuspendLambda of arity two it is started through invoke with a scope and a continuation; invoke
 * builds a fresh copy through create and runs invokeSuspend on it, so the captured callback
 * carries over while each start gets its own continuation. Nothing in it suspends.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ActionCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public ActionCallbackContinuation(Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActionCallbackContinuation(callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ActionCallbackContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);

        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.invoke();
        }

        return Unit.INSTANCE;
    }
}
