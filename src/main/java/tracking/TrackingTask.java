package tracking;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Visitor-tracking work run as a coroutine. Kind 2, run when tracking is off (no tracking
 * session): drops the events still waiting for the tracking connection, which will not come.
 */
public final class TrackingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public TrackingTask(int kind, Continuation completion) {
        super(2, completion);
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new TrackingTask(kind, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((TrackingTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        com.bumptech.glide.c_2.G1(result);
        if (kind == 2) {
            TrackingEvents.drain();
        }
        return Unit.INSTANCE;
    }
}
