/*
 * Suspend block that calls a two-argument callback with a boolean and a SalesIQChat stored at
 * construction. invoke copies itself with the given continuation through create, runs the copy
 * synchronously and returns Unit, whatever the callback returns.
 */
package dorveno;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine wrapper: (Continuation) -> Unit.
 * Passes the stored flag and chat to the callback.
 */
public final class ChatCallbackSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final boolean flag;
    public final Function2 callback;
    /**
     * Passed to the callback as given; this class does not check it for null.
     */
    public final SalesIQChat chat;

    public ChatCallbackSuspendLambda(final Function2 callback, final boolean flag, final SalesIQChat chat, final Continuation completion) {
        super(1, completion);
        this.callback = callback;
        this.flag = flag;
        this.chat = chat;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // The copy shares the same callback, flag and chat references as this instance.
        final ChatCallbackSuspendLambda chatCallbackSuspendLambda = new ChatCallbackSuspendLambda(this.callback, this.flag, this.chat, continuation);
        return chatCallbackSuspendLambda;
    }

    @Override
    public final Object invoke(final Object continuation) {
        final ChatCallbackSuspendLambda chatCallbackSuspendLambda = (ChatCallbackSuspendLambda)this.create((Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        chatCallbackSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        // Autoboxing turns the primitive flag into Boolean.TRUE or Boolean.FALSE for the Function2
        // call.
        final Boolean flag = this.flag;
        this.callback.invoke(flag, this.chat);
        return Unit.INSTANCE;
    }
}
