package app.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * A row's animator update listener, by kind. Kind 2 (ImageFadeListener's fade): the image's alpha
 * follows the animated value.
 */
public final class UpdateListenerDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final ImageView imageView;
    public final int kind;

    public UpdateListenerDispatcher(Object owner, ImageView imageView, int kind) {
        this.owner = owner;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2 && imageView != null) {
            imageView.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
