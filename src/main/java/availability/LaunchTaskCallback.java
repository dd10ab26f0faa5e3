/*
 * Runs a ResultAction against a ResultHolder as a one-argument suspend lambda. invoke makes a copy
 * bound to the given continuation, runs invokeSuspend and always answers Unit. invokeSuspend calls
 * action.run with the stored holder exactly once per invocation.
 */
package availability;

import actions.ResultAction;
import com.bumptech.glide.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import app.result.ResultHolder;

public final class LaunchTaskCallback extends SuspendLambda implements Function1<Object, Object> {
    public final ResultAction action;
    /**
     * Passed unchanged to action.run. create carries it, together with action, into every copy.
     */
    public final ResultHolder context;

    public LaunchTaskCallback(ResultAction resultAction, ResultHolder resultHolder, Continuation continuation) {
        super(1, continuation);
        this.action = resultAction;
        this.context = resultHolder;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LaunchTaskCallback(this.action, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LaunchTaskCallback launchTaskCallback = (LaunchTaskCallback) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is ignored; invoke itself always returns Unit.
        launchTaskCallback.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        // action is dereferenced without a null check, so it must be non-null when this runs.
        this.action.run(this.context);
        return Unit.INSTANCE;
    }
}
