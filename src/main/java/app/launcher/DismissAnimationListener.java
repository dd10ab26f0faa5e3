package app.launcher;

import fab.FabVerticalSide;
import lifecycle.ApplicationManager;
import prefs.ChatPreferences;
import properties.LauncherProperties;

/**
 * DismissAnimationListener: runs when the clear-stack hide animation ends.
 * Calls LauncherManager.onKeyboardShown for the current activity, then re-applies the default
 * launcher properties, or the stored position when no defaults are set.
 */
public final class DismissAnimationListener implements android.animation.Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(android.animation.Animator animation) {
        LauncherManager launcherManager = LauncherManager.instance;
        // The keyboard handler runs for the current activity before any launcher properties are
        // applied again.
        LauncherManager.onKeyboardShown(ApplicationManager.currentActivity);

        // Default properties take priority. The stored position is used only when no defaults are
        // set.
        LauncherProperties pendingConfig = LauncherManager.defaultLauncherProperties;
        if (pendingConfig != null) {
            LauncherManager.applyLauncherProperties(pendingConfig, false);
        } else {
            ChatPreferences.applyPosition(1.0f, true, FabVerticalSide.Bottom);
        }
    }
}
