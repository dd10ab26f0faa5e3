/*
 * Delivers a channel result to a callback as a one-argument suspend lambda. The constructor
 * captures the callback and the CodedResult, and create copies both into a fresh instance bound to
 * the given continuation. invokeSuspend wraps the result in a ResultHolder and hands it to the
 * callback.
 */
package app.chat2;

import ej.ResultCallback;
import app.result.CodedResult;
import app.result.ResultHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ChannelResultDispatcher extends SuspendLambda implements Function1<Object, Object> {
    public final ResultCallback $onResult;
    public final CodedResult $channelResult;

    public ChannelResultDispatcher(ResultCallback resultCallback, CodedResult chatResult, Continuation continuation) {
        super(1, continuation);
        this.$onResult = resultCallback;
        this.$channelResult = chatResult;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ChannelResultDispatcher(this.$onResult, this.$channelResult, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        // Each invoke builds a new instance through create, runs its body at once with Unit, and
        // returns Unit without waiting, since the body has no suspension point.
        ChannelResultDispatcher dispatcher = (ChannelResultDispatcher) create((Continuation) object);
        Unit unit = Unit.INSTANCE;
        dispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(object);
        this.$onResult.onResult(new ResultHolder(this.$channelResult));
        return Unit.INSTANCE;
    }
}
