/*
 * Coroutine block that reports whether any pending chats exist. It holds a Lazy that yields an
 * ArrayList, and create passes the same Lazy to each fresh instance, so every run shares one
 * computed list. invokeSuspend never suspends and returns a Boolean.
 */
package app.launcher;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PendingChatsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Lazy chatsFlow;

    public PendingChatsJob(Lazy lazyValue, Continuation continuation) {
        super(2, continuation);
        this.chatsFlow = lazyValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PendingChatsJob(this.chatsFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PendingChatsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        LauncherManager launcherManager = LauncherManager.INSTANCE;
        // The first getValue call computes the list, and later calls reuse it. An empty list gives
        // false, and a value that is not an ArrayList throws ClassCastException.
        return ((ArrayList) this.chatsFlow.getValue()).size() > 0;
    }
}
