package app.chat.cards;

import android.graphics.drawable.Drawable;

import engine.LoadError;
import request.ImageLoadListener;
import source.ImageSource;
import target.ImageTarget;

/**
 * Image listener for the creator icon. A success returns false. A failure puts the drawable given
 * at construction into the icon and returns true.
 */
public final class DrawableLoadListener implements ImageLoadListener {
    public final Drawable drawable;
    public final ResourceCardHolder owner;

    public DrawableLoadListener(ResourceCardHolder resourceCardHolder, Drawable drawable) {
        this.owner = resourceCardHolder;
        this.drawable = drawable;
    }

    @Override // request.ImageLoadListener
    public final boolean onImageReady(Object obj, Object model, ImageTarget imageTarget, ImageSource dataSource, boolean firstResource) {
        Drawable resource = (Drawable) obj;
        return false;
    }

    // Shows the fallback drawable when loading fails
    @Override // request.ImageLoadListener
    public final boolean onImageFailed(LoadError error, Object model, ImageTarget imageTarget) {
        ResourceCardHolder resourceCardHolder = this.owner;
        resourceCardHolder.creatorIcon.setImageDrawable(this.drawable);
        return true;
    }
}
