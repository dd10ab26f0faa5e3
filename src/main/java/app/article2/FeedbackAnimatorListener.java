/*
 * Animator callbacks for the article fragment's feedback views, where variant picks the behaviour.
 * Variants 0 and 1 hide fadingView and secondFadingView when their animations end. Variant 2 makes
 * thanksFeedbackView visible at zero alpha when its animation starts. Any other pairing of variant
 * and callback only calls the super method.
 */
package app.article2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.runtime.RuntimeUtils;

public final class FeedbackAnimatorListener extends AnimatorListenerAdapter {

    public final int variant;

    public final ArticleFragment fragment;

    public FeedbackAnimatorListener(ArticleFragment articleFragment, int i) {
        this.variant = i;
        this.fragment = articleFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                RuntimeUtils.checkParameterNotNull(animator, "animation");
                super.onAnimationEnd(animator);
                View view = this.fragment.fadingView;
                // The view must still be set on the fragment when the animation ends, or the check
                // fails.
                RuntimeUtils.checkNotNull(view);
                // 8 is View.GONE, so the faded view stops taking layout space.
                view.setVisibility(8);
                return;
            case 1:
                RuntimeUtils.checkParameterNotNull(animator, "animation");
                super.onAnimationEnd(animator);
                View view2 = this.fragment.secondFadingView;
                RuntimeUtils.checkNotNull(view2);
                view2.setVisibility(8);
                return;
            // Variant 2 and any unknown variant do nothing extra when the animation ends.
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
            case 2:
                RuntimeUtils.checkParameterNotNull(animator, "animation");
                super.onAnimationStart(animator);
                ArticleFragment articleFragment = this.fragment;
                View view = articleFragment.thanksFeedbackView;
                if (view != null) {
                    // 0 is View.VISIBLE; alpha is then set to 0, so the view is laid out but fully
                    // transparent when the animation starts.
                    view.setVisibility(0);
                    View view2 = this.fragment.thanksFeedbackView;
                    if (view2 != null) {
                        view2.setAlpha(0.0f);
                        return;
                    } else {
                        RuntimeUtils.throwUninitializedProperty("thanksFeedbackView");
                        throw null;
                    }
                }
                RuntimeUtils.throwUninitializedProperty("thanksFeedbackView");
                throw null;
            // Variants 0 and 1 do nothing extra when their animations start.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
