package fabcallbacks;

import app.launcher.LauncherManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import launcher.LauncherBinding;

/** Run when the launcher button's hide animation ends ([kind] 2): the launcher is laid out again. */
public final class BindingCallback implements Function0<Unit> {
    public final LauncherManager launcherManager;
    public final LauncherBinding binding;
    public final int kind;

    public BindingCallback(LauncherManager launcherManager, LauncherBinding binding, int kind) {
        this.launcherManager = launcherManager;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        LauncherManager.updateLauncher(false);
        return Unit.INSTANCE;
    }
}
