/*
 * Wraps a no-argument callback as a one-argument suspend lambda, so it can run where a suspending
 * block is expected. invoke binds a fresh copy to the given continuation and runs invokeSuspend on
 * it. invokeSuspend calls the callback once and returns Unit, or returns null when no callback was
 * supplied.
 */
package availability;

import com.bumptech.glide.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback extends SuspendLambda implements Function1<Object, Object> {
    /**
     * May be null. It is copied into every instance that create makes.
     */
    public final Function0 callback;

    public ActionCallback(Function0 callback, Continuation continuation) {
        super(1, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ActionCallback(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ActionCallback) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        Function0 callback = this.callback;
        Unit unit;
        // A null callback is accepted: nothing is called, and the result becomes null rather than
        // Unit.
        if (callback != null) {
            callback.invoke();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
