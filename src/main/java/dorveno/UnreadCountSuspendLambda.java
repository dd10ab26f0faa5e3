/*
 * Suspend block that signals a start, maps an ApiError to an ErrorDescriptor for the Conversations
 * area, and reports the descriptor's count. invoke copies itself with the supplied continuation
 * through create, runs the copy at once and returns Unit.
 */
package dorveno;

import errors.ApiError;

import app.error.ErrorDescriptor;
import app.error.FeatureArea;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import session.ChatSessionHolder;

/**
 * Coroutine wrapper: (Continuation) -> Unit.
 */
public final class UnreadCountSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Holds the ApiError that is passed to ErrorMapper.map.
     */
    public final ApiError conversationsRepository;
    public final Function1 onCount;
    public final Function1 onStart;

    public UnreadCountSuspendLambda(final Function1 onStart, final Function1 onCount, final ApiError conversationsRepository, final Continuation completion) {
        super(1, completion);
        this.onStart = onStart;
        this.onCount = onCount;
        this.conversationsRepository = conversationsRepository;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        return new UnreadCountSuspendLambda(this.onStart, this.onCount, this.conversationsRepository, continuation);
    }

    @Override
    public final Object invoke(final Object continuation) {
        final UnreadCountSuspendLambda unreadCountSuspendLambda = (UnreadCountSuspendLambda)this.create((Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        unreadCountSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        // onStart runs first and receives null. If the mapping then throws, onStart has already
        // run and onCount is not called.
        this.onStart.invoke(null);
        final ErrorDescriptor errorDescriptor = app.error.ErrorMapper.map(this.conversationsRepository, FeatureArea.Conversations);
        final Function1 onCount = this.onCount;
        // The count is boxed to an Integer, so a count of 3 reaches onCount as Integer 3.
        final Integer boxInt = new Integer(errorDescriptor.count);
        onCount.invoke(boxInt);
        return Unit.INSTANCE;
    }
}
