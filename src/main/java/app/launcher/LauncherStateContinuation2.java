/*
 * Continuation object for LauncherManager.createDismissViews. It keeps that method's saved lock,
 * themed context and panel between suspensions, and it passes the resumed value back in.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import theming.ThemedContext;

public final class LauncherStateContinuation2 extends ContinuationImpl {
    public Mutex lock;
    public ThemedContext themedContext;
    public final LauncherManager controller;
    public int flags;

    public Object result;
    public LauncherViewState panel;

    public LauncherStateContinuation2(LauncherManager controller, Continuation continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of flags is set before re-entering createDismissViews with this same object.
        this.flags |= Integer.MIN_VALUE;
        return controller.createDismissViews(null, this);
    }
}
