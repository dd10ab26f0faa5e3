/*
 * Zero-argument function that holds a visibility flag and a launcher manager. When invoked, it
 * reads the config and utility singletons and returns Unit.
 */
package app.launcher;

import config.LauncherConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import launcher.LauncherBinding;
import kotlin.jvm.internal.Lambda;
import app.chat.ui2.LauncherUtils;

public final class LauncherVisibilityAction extends Lambda implements Function0 {
    public final boolean $visible;
    public final LauncherManager $launcher;

    public LauncherVisibilityAction(boolean z, LauncherManager launcherManager, LauncherBinding launcherBinding) {
        super(0);
        this.$visible = z;
        this.$launcher = launcherManager;
    }

    @Override
    public final Object invoke() {
        // Both branches read the same two singletons, so invoke returns Unit whatever the flag.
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
