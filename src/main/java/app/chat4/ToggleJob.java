/*
 * Coroutine block that asks its ChatFragment to show the file size limit dialog, passing false and
 * a DialogAction built with code 4 and the same fragment. It never suspends, and invoke drops the
 * block's value and returns Unit, so callers get no result. Showing a dialog touches views, so the
 * block has to be started on the main thread.
 */
package app.chat4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatFragment viewModel;

    public ToggleJob(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleJob job = (ToggleJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        ChatFragment chatFragment = this.viewModel;

        chatFragment.showFileSizeLimitDialog(false, new DialogAction(4, chatFragment));
        return Unit.INSTANCE;
    }
}
