/*
 * Suspend block that hands a stored SalesIQChat to a one-argument callback. invoke copies itself
 * through create with the given continuation, runs the copy at once and returns Unit.
 * invokeSuspend never returns the suspended marker, so the callback has finished by the time
 * invoke returns.
 */
package dorveno;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

/**
 * Coroutine wrapper: (Continuation) -> Unit.
 * Passes the stored chat to the callback.
 */
public final class ForwardChatSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final SalesIQChat chat;
    public final Function1 callback;

    public ForwardChatSuspendLambda(final Function1 callback, final SalesIQChat chat, final Continuation continuation) {
        super(1, continuation);
        this.callback = callback;
        this.chat = chat;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // The copy carries the same callback and chat, and invoke runs the copy rather than this
        // instance.
        return new ForwardChatSuspendLambda(this.callback, this.chat, continuation);
    }

    @Override
    public final Object invoke(final Object continuation) {
        final ForwardChatSuspendLambda forwardChatSuspendLambda = (ForwardChatSuspendLambda)this.create((Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        forwardChatSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        // The callback's return value is dropped, and Unit is returned in its place.
        this.callback.invoke(this.chat);
        return Unit.INSTANCE;
    }
}
