/*
 * Reports Boolean.FALSE to a one-argument callback from inside a suspend lambda. invoke rebinds a
 * copy of this lambda to the given continuation and runs invokeSuspend. invokeSuspend calls the
 * callback once with FALSE and returns Unit, or returns null when there is no callback.
 */
package availability;

import com.bumptech.glide.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class BooleanFalseNotifier extends SuspendLambda implements Function1<Object, Object> {
    public final Function1 callback;

    public BooleanFalseNotifier(Function1 function1, Continuation continuation) {
        super(1, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new BooleanFalseNotifier(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((BooleanFalseNotifier) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        Function1 function1 = this.callback;
        Unit unit;
        // With a null callback no call is made, and null comes back instead of Unit.
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
