/*
 * Glide request listener for a resource card's creator icon. A successful load is left to Glide's
 * target, while a failed one puts the fallback drawable given at construction into the holder's
 * creatorIcon.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public final class DrawableLoadListener implements RequestListener<Drawable> {
    public final Drawable drawable;
    public final ResourceCardHolder owner;

    public DrawableLoadListener(ResourceCardHolder resourceCardHolder, Drawable drawable) {
        this.owner = resourceCardHolder;
        this.drawable = drawable;
    }

    @Override // request.ImageLoadListener
    public final boolean onResourceReady(Drawable obj, Object model, Target imageTarget, DataSource dataSource, boolean firstResource) {
        Drawable resource = (Drawable) obj;
        // Returning false lets Glide deliver the image to the target as usual.
        return false;
    }

    // Shows the fallback drawable when loading fails
    @Override // request.ImageLoadListener
    public final boolean onLoadFailed(GlideException error, Object model, Target imageTarget, boolean firstResource) {
        ResourceCardHolder resourceCardHolder = this.owner;
        resourceCardHolder.creatorIcon.setImageDrawable(this.drawable);
        // Returning true tells Glide the failure is handled, so the target's own error handling
        // does not run.
        return true;
    }
}
