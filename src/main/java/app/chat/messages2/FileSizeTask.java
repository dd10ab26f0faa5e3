/*
 * Reads the length in bytes of one file as a coroutine step, so the disk access runs on whatever
 * dispatcher launches it. The file is captured at construction and copied into each fresh instance
 * that create makes, and invokeSuspend returns the length boxed as a Long without suspending.
 */
package app.chat.messages2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

import kotlin.coroutines.Continuation;
import com.bumptech.glide.c_2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FileSizeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;

    public FileSizeTask(File file, Continuation<? super FileSizeTask> continuation) {
        super(2, (Continuation) continuation);
        this.$file = file;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation continuation) {
        return new FileSizeTask(this.$file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileSizeTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        // File.length gives 0 for a file that does not exist, so a missing file reads as size 0.
        return new Long(this.$file.length());
    }
}
