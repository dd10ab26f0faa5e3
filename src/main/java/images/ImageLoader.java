package images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads images (a URL, a Bitmap, a file ...) into image views with Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Loads model into the view. cornerRadius (pixels) rounds the corners, centerCrop fills the
     * view, circle crops to a circle; listener hears the outcome; the placeholder (a colour,
     * else the drawable) shows while loading, the error drawable (else the placeholder) when it
     * fails; cacheKey, when given, names the image in Glide's caches; skipMemoryCache loads it
     * afresh. The last argument is the callers' default-argument mask.
     */
    public static void load(ImageView view, Object model, Float cornerRadius, boolean centerCrop, boolean circle,
                            RequestListener listener, Integer placeholderColor, Drawable placeholder, String cacheKey,
                            Drawable error, boolean skipMemoryCache, int mask) {
        RequestBuilder<Drawable> request = Glide.with(view).load(model);
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (centerCrop) {
            transformations.add(new CenterCrop());
        }
        if (circle) {
            transformations.add(new CircleCrop());
        } else if (cornerRadius != null && cornerRadius > 0) {
            transformations.add(new RoundedCorners(Math.round(cornerRadius)));
        }
        if (!transformations.isEmpty()) {
            request = request.transform(transformations.toArray(new Transformation[0]));
        }
        if (placeholderColor != null) {
            placeholder = new android.graphics.drawable.ColorDrawable(placeholderColor);
            request = request.placeholder(placeholder);
        } else if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        Drawable failed = error != null ? error : placeholder;
        if (failed != null) {
            request = request.error(failed);
        }
        if (cacheKey != null) {
            request = request.signature(new ObjectKey(cacheKey));
        }
        request.skipMemoryCache(skipMemoryCache).listener(listener).into(view);
    }

    /** {@link #load} under the name most callers use. */
    public static void loadImage(ImageView view, Object model, Float cornerRadius, boolean centerCrop, boolean circle,
                                 RequestListener listener, Integer placeholderColor, Drawable placeholder, String cacheKey,
                                 Drawable error, boolean skipMemoryCache, int mask) {
        load(view, model, cornerRadius, centerCrop, circle, listener, placeholderColor, placeholder, cacheKey, error,
                skipMemoryCache, mask);
    }

    // Saving

    public static final ImageLoader instance = new ImageLoader();
    public static final ImageLoader INSTANCE = instance;

    /**
     * Saves an image (the file, else the image at url, fetched through Glide's cache) to the
     * pictures as fileName, on a new thread: from API 29 through the media store, before that into
     * the Mobilisten images folder.
     */
    public static void saveImage(android.content.Context context, String url, java.io.File file, String fileName) {
        new Thread(() -> {
            try {
                java.io.File source = file != null ? file : Glide.with(context).downloadOnly().load(url).submit().get();
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    android.content.ContentValues values = new android.content.ContentValues();
                    values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + "/Mobilisten");
                    android.net.Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (java.io.OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        java.nio.file.Files.copy(source.toPath(), out);
                    }
                } else {
                    java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "/Mobilisten/Mobilisten Images");
                    folder.mkdirs();
                    java.nio.file.Files.copy(source.toPath(), new java.io.File(folder, fileName).toPath(),
                            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (Exception e) {
                com.zoho.livechat.android.utils.LiveChatUtil.log(e);
            }
        }).start();
    }

    // The message cards' shorthands.

    public static void load(ImageView view, Object model) {
        load(view, model, null, false, false, null, null, null, null, null, false, 0);
    }

    /** Loads [model] with its corners rounded by [cornerRadius] dp. */
    public static void load(ImageView view, Object model, float cornerRadius) {
        load(view, model, (float) com.bumptech.glide.c_2.g0(cornerRadius), true, false, null, null, null, null, null, false, 0);
    }

    public static void loadImage(ImageView view, Object model) {
        load(view, model);
    }

    public static void loadImage(ImageView view, Object model, float cornerRadius) {
        load(view, model, cornerRadius);
    }

    public static void loadImageWithDefaults(ImageView view, Object model, Float cornerRadius, boolean centerCrop, boolean circle,
                                             RequestListener listener, Integer placeholderRes, Drawable placeholder, String cacheKey,
                                             Drawable error, boolean skipMemoryCache, int mask) {
        load(view, model, cornerRadius, centerCrop, circle, listener, placeholderRes, placeholder, cacheKey, error, skipMemoryCache, mask);
    }

    public static void loadRounded(ImageView view, Object model, float cornerRadius) {
        load(view, model, cornerRadius);
    }

    public static void loadRoundedImage(ImageView view, Object model, float cornerRadius) {
        load(view, model, cornerRadius);
    }

    public static void loadWithCornerRadius(ImageView view, Object model, float cornerRadius) {
        load(view, model, cornerRadius);
    }
}
