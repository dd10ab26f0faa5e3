/*
 * Glide request listener that sets the loaded drawable on the holder's current image view itself,
 * and shows the fallback resource when loading fails. On success it passes the request model and
 * the stored model to xo.a_2.g and sets the drawable only when that returns true.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final int fallback;
    public final BaseMessageHolder holder;
    public final String model;

    public ImageLoadListener(int fallback, BaseMessageHolder baseMessageHolder, String model) {
        this.holder = baseMessageHolder;
        this.fallback = fallback;
        this.model = model;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (xo.a_2.g(model, this.model)) {
            ImageView imageView = this.holder.getImageView();
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        }
        // Returning true tells Glide the result was handled, so Glide does not also set it on the
        // target.
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        ImageView imageView = this.holder.getImageView();
        if (imageView != null) {
            imageView.setImageResource(this.fallback);
        }
        // Also returns true, so Glide leaves the target alone and the fallback set here stays.
        return true;
    }
}
