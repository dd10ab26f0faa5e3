/*
 * Suspend block that calls a one-argument callback with a SalesIQChat captured at construction,
 * behaving the same as ForwardChatSuspendLambda. invoke builds a copy bound to the passed
 * continuation, runs its body synchronously and returns Unit unless the callback throws.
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
public final class NotifyChatSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Not checked for null here. Whatever was passed in reaches the callback unchanged.
     */
    public final SalesIQChat chat;
    public final Function1 callback;

    public NotifyChatSuspendLambda(final Function1 callback, final SalesIQChat chat, final Continuation completion) {
        super(1, completion);
        this.callback = callback;
        this.chat = chat;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // A new instance for each run keeps one run's completion separate from another's.
        final NotifyChatSuspendLambda notifyChatSuspendLambda = new NotifyChatSuspendLambda(this.callback, this.chat, continuation);
        return notifyChatSuspendLambda;
    }

    @Override
    public final Object invoke(final Object continuation) {
        final NotifyChatSuspendLambda notifyChatSuspendLambda = (NotifyChatSuspendLambda)this.create((Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        notifyChatSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        // Runs before Unit is returned. An exception thrown by the callback propagates out of
        // invoke.
        this.callback.invoke(this.chat);
        return Unit.INSTANCE;
    }
}
