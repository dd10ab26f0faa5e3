/*
 * Glide request listener shared by several image views, with kind choosing the owner held in
 * target and the reaction: 0 is the image viewer activity, 1 a ZoomableImageView, 2
 * ChatScreenViews, 3 an AudioMessageHolder, and any other value an ArticleFragment.
 * onResourceReady forwards every kind to handleResourceReady, while onLoadFailed handles failures
 * itself. A true return tells Glide the listener has dealt with the event, so Glide does not apply
 * the resource or error to its target; false lets Glide proceed as usual.
 */
package app.imageviewer;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.article2.ArticleFragment;

import chat.feedback.ChatScreenViews;

import checks.Checks;

import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

import databinding.ImageViewerBinding;

import prefs.ChatPreferences;

import com.bumptech.glide.load.engine.GlideException;

import app.chat.cards.AudioMessageHolder;

import com.bumptech.glide.request.RequestListener;

import runnables.ImageRunnable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import transitions.ActivityHelper;
import transitions.ViewConstants;

public final class GlideImageRequestListener implements RequestListener {

    /**
     * Must match the type of target, since every branch that uses target casts it to its own type,
     * and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public GlideImageRequestListener(int i, Object activity) {
        this.kind = i;
        this.target = activity;
    }

    /**
     * Kind 0 sets the drawable itself and returns true. Kinds 1 and 3 only check arguments. Kind 2
     * and the default add side effects and return false, so Glide still sets the image.
     */
    public final boolean handleResourceReady(Drawable drawable, Object obj, DataSource dataSource) {
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(obj, "model");
                Checks.checkNotNullParameter(dataSource, "dataSource");
                MobilistenImageViewerActivity activity = (MobilistenImageViewerActivity) this.target;
                ImageViewerBinding imageViewerBinding = activity.binding;
                if (imageViewerBinding != null) {
                    ((AppCompatImageView) imageViewerBinding.imageView).setImageDrawable(drawable);
                    // The g0_3 flag limits ActivityHelper.onImageReady to the first image loaded
                    // in this activity; later loads only swap the drawable.
                    if (!activity.g0_3) {
                        int defaultDuration = ViewConstants.DEFAULT_DURATION;
                        ActivityHelper.onImageReady(activity);
                        activity.g0_3 = true;
                    }
                    return true;
                }
                // Reached when binding was never set, and it throws, so the activity must bind its
                // views before any load completes.
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                Checks.checkNotNullParameter(obj, "model");
                Checks.checkNotNullParameter(dataSource, "dataSource");
                return false;
            }
            case 2: {
                Checks.checkNotNullParameter(obj, "model");
                Checks.checkNotNullParameter(dataSource, "dataSource");
                ChatScreenViews chatScreenViews = (ChatScreenViews) this.target;
                Checks.show(chatScreenViews.closeImage);
                return false;
            }
            case 3: {
                Checks.checkNotNullParameter(obj, "model");
                Checks.checkNotNullParameter(dataSource, "dataSource");
                return false;
            }
            default: {
                Checks.checkNotNullParameter(obj, "model");
                Checks.checkNotNullParameter(dataSource, "dataSource");
                // Adds right padding of 8 dp, converted to pixels by ChatPreferences.dpToPx, and
                // posts the padded drawable to the fragment through its activity's UI thread;
                // requireActivity throws if the fragment is detached.
                InsetDrawable insetDrawable = new InsetDrawable(drawable, 0, 0, ChatPreferences.dpToPx(8.0f), 0);
                Fragment fragment = (ArticleFragment) this.target;
                fragment.requireActivity().runOnUiThread(new ImageRunnable(fragment, insetDrawable, 15));
                return false;
            }
        }
    }

    @Override
    public final boolean onResourceReady(Object drawable, Object obj, Target target, DataSource dataSource, boolean z) {
        switch (this.kind) {
            case 0: {
                return handleResourceReady((Drawable) drawable, obj, dataSource);
            }
            case 1: {
                return handleResourceReady((Drawable) drawable, obj, dataSource);
            }
            case 2: {
                return handleResourceReady((Drawable) drawable, obj, dataSource);
            }
            case 3: {
                return handleResourceReady((Drawable) drawable, obj, dataSource);
            }
            default: {
                return handleResourceReady((Drawable) drawable, obj, dataSource);
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object obj, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                // On failure, kind 0 hides the viewer's image and returns true, so Glide shows no
                // error drawable.
                Checks.checkNotNullParameter(target, "target");
                ImageViewerBinding imageViewerBinding2 = ((MobilistenImageViewerActivity) this.target).binding;
                if (imageViewerBinding2 != null) {
                    Checks.hide((AppCompatImageView) imageViewerBinding2.imageView);
                    return true;
                }
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                Checks.checkNotNullParameter(target, "target");
                ((ZoomableImageView) this.target).setImageDrawable((Drawable) null);
                return true;
            }
            case 2: {
                Checks.checkNotNullParameter(target, "target");
                // Hides the close control that a successful kind 2 load shows.
                Checks.hide(((ChatScreenViews) this.target).closeImage);
                return true;
            }
            case 3: {
                Checks.checkNotNullParameter(target, "target");
                ImageView imageView = ((AudioMessageHolder) this.target).imageView;
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                    return true;
                }
                Checks.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            default: {
                Checks.checkNotNullParameter(target, "target");
                // Returns false so Glide applies its own error handling to the target.
                return false;
            }
        }
    }
}
