/*
 * Finishes a show or hide animation of the toggle FAB. When the animator ends, it hides the
 * primary and secondary buttons as its flags ask, tidies the scrim once the host reports no
 * animation running, runs the optional callback and then resumes the suspended caller. It resumes
 * a SafeContinuation, which accepts only one resume, so one listener serves one animation run.
 */
package fab;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import android.animation.Animator;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import util.CommonUtils;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Continuation continuation;
    public final MobilistenToggleFAB host;
    public final boolean keepInView;
    public final Function0 onEnd;
    public final boolean shouldShow;
    public final boolean showScrimView;

    public AnimationEndListener(boolean shouldShow, MobilistenToggleFAB mobilistenToggleFab, boolean keepInView, boolean showScrimView, Function0 callback, SafeContinuation safeContinuation) {
        this.shouldShow = shouldShow;
        this.host = mobilistenToggleFab;
        this.keepInView = keepInView;
        this.showScrimView = showScrimView;
        this.onEnd = callback;
        this.continuation = safeContinuation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.shouldShow) {
            this.host.hidePrimary();
        }
        if (!this.keepInView) {
            this.host.hideSecondary();
        }
        // The scrim is tidied only when the host's isAnimating flag is false, so an end event that
        // arrives while another animation is still marked as running leaves the scrim alone.
        if (!this.host.isAnimating) {
            this.host.onAnimationFinished();
            if (this.showScrimView) {
                View scrimView = this.host.getScrimView();
                if (scrimView != null) {
                    CommonUtils.hideView(scrimView);
                }
                // After hiding, alpha is set back to 1.0, so a later show starts from full opacity
                // unless it sets alpha itself; the scrim is fetched again here and null-checked on
                // its own.
                View currentScrimView = this.host.getScrimView();
                if (currentScrimView != null) {
                    currentScrimView.setAlpha(1.0f);
                }
            }
        }
        Function0 callback = this.onEnd;
        if (callback != null) {
            callback.invoke();
        }
        // Resuming comes last, so the awaiting coroutine continues only after the views are hidden
        // and onEnd has run.
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
