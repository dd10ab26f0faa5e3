/*
 * Suspend block that clears the stored chat session and then calls an optional callback. invoke
 * makes a fresh copy through create and runs its body at once, finishing without suspending.
 * Before clearing, it reads chatApiLazy, so the FormCacheRemover from factory index 2, and with it
 * the chat service, is built if it does not exist yet.
 */
package app.di;

import app.brand.FormCacheRemover;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import repository.BrandRepository;

import session.ChatSessionHolder;

import state.LiveChatState;

/**
 * Coroutine wrapper: (CoroutineScope, Continuation) -> Unit.
 * Clears the current chat session, then runs the optional callback.
 */
public final class SessionResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null. When it is null, only the session is cleared.
     */
    public final Function0 callback;

    public SessionResetLambda(final Function0 callback, final Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    /**
     * Ignores the scope value. The copy keeps only the callback and the new continuation.
     */
    @Override
    public final Continuation create(Object value, final Continuation continuation) {
        final SessionResetLambda sessionResetLambda = new SessionResetLambda(this.callback, continuation);
        return sessionResetLambda;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        final SessionResetLambda sessionResetLambda = (SessionResetLambda)this.create((CoroutineScope)coroutineScope, (Continuation)continuation);
        final Unit unit = Unit.INSTANCE;
        sessionResetLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        ((BrandRepository)((FormCacheRemover)ServiceLocator.chatApiLazy.getValue()).brandRepository).getClass();
        LiveChatState state = LiveChatState.instance;
        // Clearing happens before the callback, so the callback runs after chatSession has been
        // set to null.
        ChatSessionHolder.getSession().chatSession = null;
        final Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
