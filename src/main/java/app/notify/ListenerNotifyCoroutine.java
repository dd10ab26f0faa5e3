/*
 * Runs a coroutine body that passes one chat scope and one event to each listener in the list held
 * by LauncherUtils.listenersLazy. The constructor captures both values, and create copies them
 * into a fresh instance bound to a new continuation. invoke builds that instance and runs
 * invokeSuspend right away with Unit, then ignores its return value and returns Unit. The body
 * walks the listeners synchronously and returns Unit without suspending.
 */
package app.notify;

import app.chat.ui2.LauncherUtils;

import com.bumptech.glide.c_2;

import events.ChatContext;
import events.ChatScope;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ListenerNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatScope chatScope;
    public final ChatContext event;

    public ListenerNotifyCoroutine(ChatScope chatScope, ChatContext event, Continuation continuation) {
        super(2, continuation);
        this.chatScope = chatScope;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListenerNotifyCoroutine(this.chatScope, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so passing anything else fails with a
        // ClassCastException before any listener runs.
        ListenerNotifyCoroutine listenerNotifyCoroutine = (ListenerNotifyCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        listenerNotifyCoroutine.invokeSuspend(unit);
        return unit;
    }

    // Hands the scope and event to every registered listener while holding the LauncherUtils lock.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);


        // Other code synchronized on LauncherUtils.INSTANCE waits until every listener call here
        // has returned, so a slow listener delays it.
        synchronized (LauncherUtils.INSTANCE) {
            // Each element is cast to Function2 and called with the scope first and the event
            // second.
            Iterator it = ((List) LauncherUtils.listenersLazy.getValue()).iterator();
            while (it.hasNext()) {
                ((Function2) it.next()).invoke(this.chatScope, this.event);
            }
        }
        return Unit.INSTANCE;
    }
}
