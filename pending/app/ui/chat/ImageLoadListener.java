package app.ui.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import i6.a_2;

import k6.z_2;

import w6.f_2;

import x6.e_2;

public final class ImageLoadListener implements f_2 {

    public final String key;

    public final Bitmap bitmap;

    public final ImageView imageView;

    public final Drawable fallbackDrawable;

    /**
     * key may be null when only a bitmap is loaded.
     */
    public ImageLoadListener(String str, Bitmap bitmap, ImageView imageView, Drawable drawable) {
        this.key = str;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.fallbackDrawable = drawable;
    }

    @Override
    public final boolean e(Object resource, Object model, e_2 target, a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        xo.a_2.p(model, "model");

        xo.a_2.p(dataSource, "dataSource");
        // A result whose model matches neither the key nor the bitmap leaves the view untouched.
        // Every path returns true.
        if (!xo.a_2.g(model, this.key) && !xo.a_2.g(model, this.bitmap)) {
            return true;
        }
        this.imageView.setImageDrawable(drawable);
        return true;
    }

    @Override
    public final boolean j(z_2 error, Object model, e_2 target) {
        xo.a_2.p(target, "target");
        if (!xo.a_2.g(model, this.key) && !xo.a_2.g(model, this.bitmap)) {
            return true;
        }
        // The fallback is shown only when the failed model is the one this listener requested.
        this.imageView.setImageDrawable(this.fallbackDrawable);
        return true;
    }

}
