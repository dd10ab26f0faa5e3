/*
 * Coroutine block that removes the image model from a launcher's floating button. It keeps one
 * LauncherViewState, and create copies it into a new instance bound to a fresh continuation.
 * invokeSuspend reaches the button through the state's fabHost binding and finishes without
 * suspending.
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

public final class ClearLauncherImageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LauncherViewState $launcherView;

    public ClearLauncherImageJob(LauncherViewState launcherViewState, Continuation continuation) {
        super(2, continuation);
        this.$launcherView = launcherViewState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearLauncherImageJob(this.$launcherView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never kept: each call builds a new instance and runs
        // its body with Unit as the resume value.
        return ((ClearLauncherImageJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        LauncherBinding launcherBinding = this.$launcherView.fabHost;
        MobilistenToggleFAB mobilistenToggleFAB = null;
        // fabHost or its fab may be null, so either gap skips the reset and the job still returns
        // Unit.
        if (launcherBinding != null) {
            mobilistenToggleFAB = launcherBinding.fab;
        }
        if (mobilistenToggleFAB != null) {
            mobilistenToggleFAB.setImageModel(null);
        }
        return Unit.INSTANCE;
    }
}
