/*
 * Coroutine body that forwards a visibility flag to a SalesIQListener's
 * handleCustomLauncherVisibility and then runs an optional callback. create copies the listener,
 * flag and callback into a new instance bound to a fresh continuation. invoke chains create and
 * invokeSuspend so a coroutine builder can start it.
 */
package app.launcher;

import com.zoho.livechat.android.listeners.SalesIQListener;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * VisibilityUpdater: passes the custom launcher visibility to the SalesIQListener,
 * then runs the optional callback.
 */
public final class VisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The callback may be null, in which case only the listener is told.
     */
    public final Function0 $callback;
    public final boolean $isVisible;
    public final SalesIQListener this$0;

    public VisibilityUpdater(SalesIQListener salesIQListener, boolean z, Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = salesIQListener;
        this.$isVisible = z;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VisibilityUpdater(this.this$0, this.$isVisible, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VisibilityUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.G1(obj);
        // The listener is told first, so the callback runs after the visibility has been handled.
        this.this$0.handleCustomLauncherVisibility(this.$isVisible);
        Function0 callback = this.$callback;
        // A null callback is skipped, and the result is Unit either way.
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
