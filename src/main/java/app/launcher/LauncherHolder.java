/*
 * Holds two lazily computed values and starts the launcher session. primaryLazy runs the type 3
 * supplier on its first read. secondaryLazy runs the type 4 supplier, which reads primaryLazy and
 * so also computes it the first time.
 */
package app.launcher;

import app.chat.status.ChatPayload;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import dispatch.Dispatchers2;

/**
 * LauncherHolder: lazily created common repository and its data holder, and the launcher session start.
 */
public abstract class LauncherHolder {
    public static final Lazy primaryLazy = LazyKt.lazy(ChatDataSupplier.repository);
    /**
     * The first read of this value forces primaryLazy as well.
     */
    public static final Lazy secondaryLazy = LazyKt.lazy(ChatDataSupplier.dataHolder);

    public static final void startSession(ChatPayload chatPayload) {
        // The launch uses the main scope with the default start, so the save runs asynchronously
        // and this method returns at once.
        BuildersKt.launch(Dispatchers2.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveLauncherStateCoroutineKt.saveLauncherStateCoroutine(chatPayload, (Continuation) continuation));
    }
}
