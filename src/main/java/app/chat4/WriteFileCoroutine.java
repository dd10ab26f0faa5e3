/*
 * Runs as a coroutine body that takes a scope and a continuation. create builds a fresh instance
 * around the same two Ref holders, stream and base name, so the File written by invokeSuspend
 * lands in the caller's ObjectRef. invokeSuspend asks ChatFileManager for a name built from the
 * base name and the LongRef value, writes the stream under that name in the cache directory, and
 * stores the File.
 */
package app.chat4;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import audio.playback.ChatFileManager;
import com.bumptech.glide.c_2;

// Writes the stream into a cache file and hands that file back through the target reference.
public final class WriteFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LongRef fileNameValue;
    public final String fileName;
    public final InputStream inputStream;
    public final ObjectRef targetFile;

    public WriteFileCoroutine(ObjectRef objectRef, InputStream inputStream, String str, LongRef longRef, Continuation continuation) {
        super(2, continuation);
        this.targetFile = objectRef;
        this.inputStream = inputStream;
        this.fileName = str;
        this.fileNameValue = longRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObjectRef objectRef = this.targetFile;
        InputStream inputStream = this.inputStream;
        return new WriteFileCoroutine(objectRef, inputStream, this.fileName, this.fileNameValue, continuation);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ((WriteFileCoroutine)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(object0);
        ChatFileManager chatFileManager0 = ChatFileManager.INSTANCE;
        // The LongRef is read when the body runs, so a value set after construction is the one
        // used.
        long v = this.fileNameValue.element;
        String s = chatFileManager0.getFileName(this.fileName, v);
        File file0 = chatFileManager0.writeFileToCacheDirectory(this.inputStream, s);
        this.targetFile.element = file0;
        return Unit.INSTANCE;
    }
}
