package e1;

import lp.FlowSink;
import mo.Unit;
import app.coroutines.context.Continuation;
import ro.CoroutineSingletons;
import so.SuspendLambda;
import yo.SuspendFunction2;

/**
 * Suspend lambda that accepts a sink and ignores it. invoke runs the body at once and always
 * returns Unit, never the suspended marker.
 */
public final class CollectorStep extends SuspendLambda implements SuspendFunction2 {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the two arguments taken by invoke.
        return new CollectorStep(2, continuation);
    }

    @Override // yo.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        CollectorStep collectorStep = (CollectorStep) create((FlowSink) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectorStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return Unit.INSTANCE;
    }

    public CollectorStep(int i, Continuation continuation) {
        super(i, continuation);
    }
}
