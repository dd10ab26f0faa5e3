/*
 * Delivers Boolean.FALSE to a nullable one-argument callback within a suspend lambda. invoke
 * produces a copy attached to the given continuation and calls its invokeSuspend. That method
 * invokes the callback with FALSE and returns Unit, or returns null if no callback was set.
 */
package availability;

import com.bumptech.glide.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class NotifyFalseCallback extends SuspendLambda implements Function1<Object, Object> {
    public final Function1 callback;

    public NotifyFalseCallback(Function1 function1, Continuation continuation) {
        super(1, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new NotifyFalseCallback(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NotifyFalseCallback) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        Function1 function1 = this.callback;
        Unit unit;
        // The null branch skips the call and makes the overall result null rather than Unit.
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
