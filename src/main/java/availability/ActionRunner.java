/*
 * Runs a no-argument callback inside a one-argument suspend lambda. invoke copies this lambda onto
 * the passed continuation, runs invokeSuspend and discards its value. invokeSuspend calls the
 * callback only when one is present.
 */
package availability;

import com.bumptech.glide.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner extends SuspendLambda implements Function1<Object, Object> {
    public final Function0 callback;

    public ActionRunner(Function0 callback, Continuation continuation) {
        super(1, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ActionRunner(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ActionRunner actionRunner = (ActionRunner) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's return value is dropped, so invoke answers Unit whether or not a
        // callback ran.
        actionRunner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        Function0 callback = this.callback;
        // Unlike ActionCallback, a null callback is simply skipped and the result is still Unit,
        // never null.
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
