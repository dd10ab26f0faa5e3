package app.launcher;

import android.view.View;

import app.chat.cards.TypingIndicatorHolder;

/**
 * AlphaResetListener: on animation end, mode 0 restores the launcher label alpha and clears the
 * animating flag; any other mode restarts the typing indicator animation.
 */
public final class AlphaResetListener implements android.animation.Animator.AnimatorListener {
    public final int $mode;
    public final Object target;

    public AlphaResetListener(int mode, Object target) {
        this.$mode = mode;
        this.target = target;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(android.animation.Animator animation) {
        // The mode decides how target is cast. Mode 0 needs a LauncherViewState and any other mode
        // a TypingIndicatorHolder; a mismatch throws ClassCastException.
        switch ($mode) {
            case 0: {
                LauncherViewState state = (LauncherViewState) target;
                // Reset visual elements to solid alpha
                View label = state.labelView;
                if (label != null) label.setAlpha(1.0f);
                // Clearing the flag lets PanelToggleCoroutine hide the panel again, since it
                // returns early while the flag is set.
                LauncherManager.launcherDismissed = false;
                break;
            }
            default: {
                TypingIndicatorHolder holder = (TypingIndicatorHolder) target;
                // Starting the set again at its own end keeps the typing indicator looping.
                holder.animatorSet.start();
                break;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(android.animation.Animator animation) {}
}
