package app.launcher;

import android.view.View;

import checks.Intrinsics;

/**
 * SlideAnimationListener: Listens for end of dismiss slide-down and finalizes visibility and
 * translation so the next show animation can start from a clean state.
 */
public final class SlideAnimationListener implements android.animation.Animator.AnimatorListener {
    public final int $mode;
    public final LauncherViewState panel;
    public final float distance;

    /**
     * The meaning of distance depends on mode. Mode 0 uses it as the panel's resting translationY,
     * which is its measured height plus marginSmall. Other modes use it as the dim view's final
     * alpha.
     */
    public SlideAnimationListener(LauncherViewState panel, float distance, int mode) {
        this.$mode = mode;
        this.panel = panel;
        this.distance = distance;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(android.animation.Animator animation) {
        switch ($mode) {
            case 0: {
                // Fully hide the dismiss panel after slide completes
                View panelView = panel.dismissView;
                // The show path in PanelToggleCoroutine only runs when the panel's visibility is
                // 8, so the panel must end hidden here.
                if (panelView != null) Intrinsics.hide(panelView);
                View panelLayout = panel.dismissView;
                if (panelLayout != null) panelLayout.setTranslationY(distance);
                // Both listeners clear the flag, so it is cleared by whichever animation ends
                // first.
                LauncherManager.launcherDismissed = false;
                break;
            }
            default: {
                // Hide dim and reset alpha
                View dim = panel.dimView;
                if (dim != null) Intrinsics.hide(dim);
                View dimLayout = panel.dimView;
                // PanelToggleCoroutine passes 0 on the hide path, so the dim view is left
                // transparent.
                if (dimLayout != null) dimLayout.setAlpha(distance);
                LauncherManager.launcherDismissed = false;
                break;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(android.animation.Animator animation) {}

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(android.animation.Animator animation) {}
}
