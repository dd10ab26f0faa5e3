/*
 * A two-argument coroutine body that reports a fixed CodedResult to a ResultCallback. invoke
 * builds a fresh copy bound to the given continuation through create and runs invokeSuspend at
 * once. invokeSuspend converts the result with JobFactory.toResultHolder and hands it to the
 * callback.
 */
package app.chat2;

import app.result.CodedResult;
import ej.ResultCallback;
import app.jobs.JobFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CallbackNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final CodedResult result;

    public CallbackNotifier(ResultCallback callback, CodedResult codedResult, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.result = codedResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy carries the same callback and result, so every run reports the same value.
        return new CallbackNotifier(this.callback, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        ResultCallback callback = this.callback;
        Unit unit;
        // A null callback skips the report, and invokeSuspend then returns null instead of Unit,
        // so callers see null when nobody was notified.
        if (callback != null) {
            callback.onResult(JobFactory.toResultHolder(this.result));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
