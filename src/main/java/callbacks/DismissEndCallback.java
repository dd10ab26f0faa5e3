package callbacks;

import app.launcher.LauncherManager;
import app.launcher.LauncherTouchListener;
import app.launcher.LauncherViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the launcher has grown back out of the dismiss area: kind 1 forgets the dismiss
 * background (it is looked up again on the next drag) and puts the launcher's window in place.
 */
public final class DismissEndCallback extends Lambda implements Function0 {
    public final LauncherViewState launcher;
    public final LauncherTouchListener owner;
    public final int kind;

    public DismissEndCallback(LauncherViewState launcher, LauncherTouchListener owner, int kind) {
        super(0);
        this.launcher = launcher;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        owner.dismissBackground = null;
        LauncherManager.updateLayout(launcher);
        return Unit.INSTANCE;
    }
}
