/*
 * Glide request listener for one avatar load that holds the URL key, the decoded bitmap, the
 * target ImageView and a fallback drawable. On success it puts the loaded drawable into the view,
 * and on failure it puts the fallback there, but only when the request's model equals the key or
 * the bitmap. Both callbacks return true, which tells Glide the event is handled, so the target
 * does not set the resource or error drawable itself.
 */
package app.ui.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {

    public final String key;

    public final Bitmap bitmap;

    public final ImageView imageView;

    public final Drawable fallbackDrawable;

    public ImageLoadListener(String str, Bitmap bitmap, ImageView imageView, Drawable drawable) {
        this.key = str;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.fallbackDrawable = drawable;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        xo.a_2.p(model, "model");

        xo.a_2.p(dataSource, "dataSource");
        // A model that matches neither captured value leaves the view untouched, yet still returns
        // true.
        if (!xo.a_2.g(model, this.key) && !xo.a_2.g(model, this.bitmap)) {
            return true;
        }
        this.imageView.setImageDrawable(drawable);
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        xo.a_2.p(target, "target");
        if (!xo.a_2.g(model, this.key) && !xo.a_2.g(model, this.bitmap)) {
            return true;
        }
        this.imageView.setImageDrawable(this.fallbackDrawable);
        return true;
    }

}
