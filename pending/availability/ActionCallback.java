package availability;

import com.bumptech.glide.c_2;
import core.Unit;
import app.coroutines.context.Continuation;
import coroutinesimpl.SuspendLambda;
import coroutinesintrinsics.CoroutineSingletons;
import functions.Callback;
import functions.Function1;

/**
 * Suspend lambda that runs a nullable no-argument callback.
 */
public final class ActionCallback extends SuspendLambda implements Function1 {
    public final Callback callback;

    public ActionCallback(Callback callback, Continuation continuation) {
        super(1, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ActionCallback(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs a fresh copy bound to the given continuation and returns whatever invokeSuspend
        // returns.
        return ((ActionCallback) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        Callback callback = this.callback;
        Unit unit;
        // With no callback, the lambda completes with null rather than Unit.
        if (callback != null) {
            callback.invoke();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
