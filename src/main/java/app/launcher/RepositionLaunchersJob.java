/*
 * Coroutine block that moves every other registered launcher window to the window position of one
 * launcher. It keeps that launcher's view state and its window layout params. It walks
 * LauncherManager.launchersByActivity, copies x and y into each other launcher's params, and asks
 * the manager to apply the layout. It runs to completion without suspending.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.c_2;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RepositionLaunchersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LauncherViewState $launcherView;
    public final WindowManager.LayoutParams $layoutParams;

    public RepositionLaunchersJob(LauncherViewState launcherViewState, WindowManager.LayoutParams layoutParams, Continuation continuation) {
        super(2, continuation);
        this.$launcherView = launcherViewState;
        this.$layoutParams = layoutParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RepositionLaunchersJob(this.$launcherView, this.$layoutParams, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the given continuation and runs its body with
        // Unit as the resume value.
        return ((RepositionLaunchersJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        // The entry set is copied to a list before the loop, so changes to the map during
        // updateLayout do not disturb iteration.
        Set set = LauncherManager.launchersByActivity.entrySet();
        Intrinsics.checkNotNullExpressionValue(set, "<get-entries>(...)");
        // Move every other launcher to the same window position.
        for (Object next : CollectionsKt.toList(set)) {
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            LauncherViewState launcherViewState = (LauncherViewState) ((Map.Entry) next).getValue();
            // Entries with no view are skipped, and so is the source launcher's own view, so it is
            // never repositioned onto itself.
            if (!(launcherViewState.launcherView == null || Intrinsics.areEqual(launcherViewState.launcherView, this.$launcherView.launcherView))) {
                View view = launcherViewState.launcherView;
                Intrinsics.checkNotNull(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // When a view's params are not window layout params, x and y are left unchanged,
                // but updateLayout still runs for that state.
                WindowManager.LayoutParams layoutParams2 = layoutParams instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) layoutParams : null;
                WindowManager.LayoutParams layoutParams3 = this.$layoutParams;
                if (layoutParams2 != null) {
                    layoutParams2.x = layoutParams3.x;
                }
                if (layoutParams2 != null) {
                    layoutParams2.y = layoutParams3.y;
                }
                LauncherManager launcherManager = LauncherManager.INSTANCE;
                // Example: with the source at x=40 and y=300, each other launcher's params become
                // 40 and 300 before this call applies them.
                LauncherManager.updateLayout(launcherViewState);
            }
        }
        return Unit.INSTANCE;
    }
}
