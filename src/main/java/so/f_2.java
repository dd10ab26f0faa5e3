package so;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Coroutine and stream helpers that R8 merged under one name: launch with default arguments and
 * Closeable.closeFinally. The trailing {@code mask} argument is R8's default-argument mask; a null
 * context or start takes the default whatever the mask says.
 */
public final class f_2 {
    private f_2() {
    }

    /** launch$default: starts block in scope (EmptyCoroutineContext, CoroutineStart.DEFAULT when null). */
    public static Job j(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /** closeFinally: closes closeable; a close failure is added to cause when there is one. */
    public static void g(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
