package app.launcher;

import config.LauncherConfig;
import core.Unit;
import functions.NoArgFunction;
import launcher.LauncherBinding;
import refs.LambdaBase;
import app.chat.ui2.LauncherUtils;

/**
 * Both branches only read the same two singletons, and the call always returns Unit.INSTANCE
 * whatever $visible holds.
 */
public final class LauncherVisibilityAction extends LambdaBase implements NoArgFunction {
    public final boolean $visible;
    public final LauncherManager $launcher;

    public LauncherVisibilityAction(boolean z, LauncherManager launcherManager, LauncherBinding launcherBinding) {
        super(0);
        this.$visible = z;
        this.$launcher = launcherManager;
    }

    @Override
    public final Object invoke() {
        if (this.$visible) {
            LauncherConfig launcherConfig = LauncherConfig.INSTANCE;
            LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
        } else {
            LauncherConfig launcherConfig = LauncherConfig.INSTANCE;
            LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
