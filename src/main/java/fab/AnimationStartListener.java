/*
 * Makes the toggle FAB's primary and/or secondary button visible, together with its label, as soon
 * as an animation starts, so the animated views are on screen from the first frame. The other
 * three animator callbacks do nothing.
 */
package fab;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import android.animation.Animator;

public final class AnimationStartListener implements Animator.AnimatorListener {
    public final MobilistenToggleFAB host;
    public final boolean showPrimary;
    public final boolean showSecondary;

    public AnimationStartListener(boolean showPrimary, MobilistenToggleFAB mobilistenToggleFab, boolean showSecondary) {
        this.showPrimary = showPrimary;
        this.host = mobilistenToggleFab;
        this.showSecondary = showSecondary;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.showPrimary) {
            // 0 is View.VISIBLE. A label is changed only when its button was not already visible,
            // so a hidden label beside a visible button stays hidden.
            if (this.host.primaryFab.getVisibility() != 0) {
                this.host.primaryFab.setVisibility(0);
                this.host.primaryLabel.setVisibility(0);
            }
        }
        if (this.showSecondary) {
            if (this.host.secondaryFab.getVisibility() != 0) {
                this.host.secondaryFab.setVisibility(0);
                this.host.secondaryLabel.setVisibility(0);
            }
        }
    }
}
