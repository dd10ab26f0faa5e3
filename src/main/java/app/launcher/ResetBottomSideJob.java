/*
 * Coroutine body that, when positionY counts as the bottom side per Launcher.isBottomSide and
 * savePosition is set, stores false under is_launcher_in_bottom_side and refreshes the launcher
 * with Launcher.updateLauncher(true); otherwise it does nothing. create copies the captured
 * arguments into a fresh instance for each new continuation, and invoke runs that instance's body
 * straight away.
 */
package app.launcher;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import prefs.ChatPreferences;

public final class ResetBottomSideJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Launcher launcher;
    public final int positionY;
    public final boolean savePosition;

    public ResetBottomSideJob(Launcher launcher, int positionY, boolean savePosition, Continuation completion) {
        super(2, completion);
        this.launcher = launcher;
        this.positionY = positionY;
        this.savePosition = savePosition;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int y = positionY;
        boolean save = savePosition;
        return new ResetBottomSideJob(launcher, y, save, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body once with Unit and never suspends, so it always returns Unit.
        ResetBottomSideJob job = (ResetBottomSideJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c_2.G1(result);
        if (Launcher.isBottomSide(this.positionY) && this.savePosition) {
            SharedPreferences preferences = ChatPreferences.getPreferences();
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    // commit writes synchronously and its boolean result is ignored;
                    // LauncherTouchListener.onDragMove reads this key, defaulting to true.
                    SharedPreferences.Editor updatedEditor = editor.putBoolean("is_launcher_in_bottom_side", false);
                    if (updatedEditor != null) {
                        updatedEditor.commit();
                    }
                }
            }
            // Called only in this branch, after the flag has been written.
            Launcher.updateLauncher(true);
        }
        return Unit.INSTANCE;
    }
}
