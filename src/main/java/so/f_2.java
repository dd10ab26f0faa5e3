package so;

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
 * Coroutine helpers that R8 merged under one name: launch with default arguments, and closing a
 * stream after a block (closeFinally). The trailing {@code mask} argument is R8's default-argument
 * mask; a null context or start takes the default whatever the mask says.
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

    /** closeFinally: closes closeable (when there is one), adding a failure to close to cause. */
    public static void g(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
