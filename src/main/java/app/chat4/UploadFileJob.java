/*
 * Coroutine block that gathers what an upload preview needs and hands it to a new
 * ImagePreviewLoader's job. It reads the stream from a shared Ref holder when it runs, so a stream
 * stored there after construction but before the block runs is the one used. The size comes from
 * the fragment's getFileSize when a Uri is given.
 */
package app.chat4;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;

import java.io.InputStream;

public final class UploadFileJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String chatId;
    public final String fileName;
    public final Ref.ObjectRef streamHolder;
    public final Uri uri;
    public final ChatFragment viewModel;

    /**
     * The second argument is stored as fileName and the third as chatId.
     */
    public UploadFileJob(ChatFragment chatFragment, String fileName, String str2, Ref.ObjectRef objectRef, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatFragment;
        this.fileName = fileName;
        this.chatId = str2;
        this.streamHolder = objectRef;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadFileJob(this.viewModel, this.fileName, this.chatId, this.streamHolder, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadFileJob job = (UploadFileJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        String str = this.fileName;
        String str2 = this.chatId;
        InputStream stream = (InputStream) this.streamHolder.element;
        ChatFragment chatViewModel = this.viewModel;
        Uri uri = this.uri;
        // Stays null when no Uri is given; the boxed value, possibly null, goes through
        // StringUtils.unboxOrZero before being passed on.
        Long l = null;
        if (uri != null) {
            l = new Long(chatViewModel.getFileSize(uri));
        }
        long unboxOrZero = StringUtils.unboxOrZero(l);
        chatViewModel.getClass();
        // The loader receives the values in the order chat ID, stream, file name, size, which
        // differs from this constructor's argument order.
        so.f_2.j(com.bumptech.glide.c_2.K0(chatViewModel), null, null, new ImagePreviewLoader(chatViewModel, str2, stream, str, unboxOrZero).job(), 3);
        return Unit.INSTANCE;
    }
}
