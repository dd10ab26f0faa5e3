/*
 * Suspend lambda over a FlowCollector: invoke creates a fresh instance and runs its body once, and
 * the body only passes the incoming result to c_2.G1 before returning Unit.
 */
package e1;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectorStep extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create makes a new instance of arity 2, so no state carries between runs, and the
        // collector argument is not kept.
        return new CollectorStep(2, continuation);
    }

    @Override // yo.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        CollectorStep collectorStep = (CollectorStep) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit whatever invokeSuspend returns.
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
