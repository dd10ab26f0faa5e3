package app.launcher;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.coroutines.context.Continuation;
import core.LazyValue;
import core.Unit;
import coroutines.SuspendLambda;
import functions.TwoArgFunction;
import scope.CoroutineScope;
import suspension.CoroutineIntrinsics;

/**
 * Resolves to a boxed Boolean, not Unit: true when the lazily loaded chat list has at least one
 * entry.
 */
public final class PendingChatsJob extends SuspendLambda implements TwoArgFunction {
    public final LazyValue chatsFlow;

    public PendingChatsJob(LazyValue lazyValue, Continuation continuation) {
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
        CoroutineIntrinsics coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        LauncherManager launcherManager = LauncherManager.INSTANCE;
        // getValue must yield an ArrayList; a null or another type throws here.
        return ((ArrayList) this.chatsFlow.getValue()).size() > 0;
    }
}
