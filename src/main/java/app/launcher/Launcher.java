package app.launcher;

/**
 * LauncherManager under the name the touch listener and ResetBottomSideJob use: the same
 * statics, reached through this name.
 */
public final class Launcher extends LauncherManager {
    private Launcher() {
    }
}
