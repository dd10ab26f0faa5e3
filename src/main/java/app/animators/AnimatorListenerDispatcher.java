package app.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import app.chat.cards.BaseMessageHolder;

/**
 * A row's animator listener, by kind. Kind 2 (ImageFadeListener's fade): at its end (or cancel)
 * the image is shown fully and the row lets go of its fade.
 */
public final class AnimatorListenerDispatcher extends AnimatorListenerAdapter {
    public final BaseMessageHolder owner;
    public final ImageView imageView;
    public final int kind;

    public AnimatorListenerDispatcher(BaseMessageHolder owner, ImageView imageView, int kind) {
        this.owner = owner;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind != 2) {
            return;
        }
        if (imageView != null) {
            imageView.setAlpha(1f);
        }
        if (owner.fadeAnimator == animation) {
            owner.fadeAnimator = null;
        }
    }
}
