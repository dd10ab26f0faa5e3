/*
 * Coroutine block that shows a badge count on a launcher's floating button. It keeps the count and
 * the view state, and create rebuilds an instance with both for a fresh continuation.
 * invokeSuspend looks up the button through the state's binding, sets the count and completes
 * without suspending.
 */
package app.launcher;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import launcher.LauncherBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetBadgeCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LauncherViewState $launcherView;
    public final int $badgeCount;

    public SetBadgeCountJob(int i, LauncherViewState launcherViewState, Continuation continuation) {
        super(2, continuation);
        this.$launcherView = launcherViewState;
        this.$badgeCount = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor takes the count first, so create passes the count before the view state.
        return new SetBadgeCountJob(this.$badgeCount, this.$launcherView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBadgeCountJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        LauncherBinding launcherBinding = this.$launcherView.fabHost;
        // The result tells the caller whether the badge was set: null when the binding or its fab
        // is missing, and Unit after setBadgeCount runs.
        if (launcherBinding == null) {
            return null;
        }
        MobilistenToggleFAB mobilistenToggleFAB = launcherBinding.fab;
        if (mobilistenToggleFAB == null) {
            return null;
        }
        mobilistenToggleFAB.setBadgeCount(this.$badgeCount);
        return Unit.INSTANCE;
    }
}
