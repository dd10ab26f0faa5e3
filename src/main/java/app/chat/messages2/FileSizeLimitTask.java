/*
 * Shows an alert on the current activity saying that a file upload went over the size limit, with
 * a single okay button. As a SuspendLambda it can be launched as a coroutine, where create makes a
 * fresh copy for each run, or run directly through the no-argument invoke. Either way,
 * invokeSuspend never suspends and finishes in one step.
 */
package app.chat.messages2;

import android.content.Context;

import com.appsbunches.alreefstore.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dialogs.AlertDialogs;
import kotlin.coroutines.Continuation;
import com.bumptech.glide.c_2;
import kotlinx.coroutines.CoroutineScope;
import lifecycle.ApplicationManager;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FileSizeLimitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public FileSizeLimitTask(int arity, Continuation<? super FileSizeLimitTask> continuation) {
        super(arity, (Continuation) continuation);
    }

    /** The task as ImageAttachmentUploader runs it, on the main thread: {@code FileSizeLimitTask()()}. */
    public FileSizeLimitTask() {
        this(2, null);
    }

    public final Object invoke() {
        // Skips create and runs the body once with Unit, so no continuation is attached.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation continuation) {
        return new FileSizeLimitTask(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileSizeLimitTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        Context context = ApplicationManager.currentActivity;
        // With no current activity there is nowhere to show the dialog, so the task returns null
        // and nothing is shown.
        if (context != null) {
            return AlertDialogs.showDialog(context, null, context.getString(R.string.mobilisten_file_upload_size_limit_exceeded), context.getString(R.string.mobilisten_common_okay), null, null, null, null, null, null, null, false, false, 16370);
        }
        return null;
    }
}
