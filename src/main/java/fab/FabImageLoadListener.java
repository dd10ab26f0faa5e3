/*
 * A Glide RequestListener shared by three image loads, selected by kind; the meaning of holder,
 * target and view depends on kind. Kind 0 puts a custom image on the toggle FAB's base button,
 * kind 1 fills a zoomable preview and may run the adapter's store function, and other kinds report
 * to an OperatorImageListener. onResourceReady hands the drawable to applyDrawable, while
 * onLoadFailed handles each kind's failure itself.
 */
package fab;

import android.graphics.drawable.Drawable;

import com.zoho.livechat.android.listeners.OperatorImageListener;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;
import com.zoho.livechat.android.utils.LiveChatUtil;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.chat.adapter.ImagePreviewAdapter;
import util.CommonUtils;

public final class FabImageLoadListener implements RequestListener {
    /**
     * Roles by kind. For 0, target is the toggle FAB, view the floating action button and holder
     * the fallback drawable. For 1, holder leads to the ZoomableImageView, target is the
     * ImagePreviewAdapter and view holds the value compared with its chatId. For any other kind,
     * target is the OperatorImageListener, holder a Boolean and view a Drawable array.
     */
    public final int kind;
    public final Object target;
    public final Object view;
    public final Object holder;

    public FabImageLoadListener(Object holder, Object target, Object view, int i) {
        this.kind = i;
        this.holder = holder;
        this.target = target;
        this.view = view;
    }

    public final boolean applyDrawable(Drawable drawable, Object model, DataSource dataSource) {
        switch (this.kind) {
            case 0:
                CommonUtils.checkParameter(model, "model");
                CommonUtils.checkParameter(dataSource, "dataSource");
                // The drawable is recorded on the toggle FAB, and the button's own image is
                // cleared before the drawable becomes its foreground, so only the foreground shows
                // it.
                ChatConsentDialogListener toggleFab = (MobilistenToggleFAB) this.target;
                SalesIQFloatingActionButton button = (SalesIQFloatingActionButton) this.view;
                toggleFab.setBaseFabCustomImageDrawable(drawable);
                button.setImageDrawable(null);
                button.setForeground(drawable);
                return true;
            case 1:
                CommonUtils.checkParameter(model, "model");
                CommonUtils.checkParameter(dataSource, "dataSource");
                ((ZoomableImageView) ((com.google.crypto.tink.shaded.protobuf.j_2) this.holder).X).setImageDrawable(drawable);
                ImagePreviewAdapter imagePreviewAdapter = (ImagePreviewAdapter) this.target;
                // The preview is updated in every case, but store runs only when the adapter's
                // chatId equals the value held in view.
                if (CommonUtils.areEqual(imagePreviewAdapter.chatId, ((com.zoho.livechat.android.models.a_2) this.view).a)) {
                    imagePreviewAdapter.store.invoke();
                }
                return true;
            default:
                ((OperatorImageListener) this.target).onSuccess(drawable);
                return true;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target imageTarget, DataSource dataSource, boolean firstResource) {
        // Every kind returns true, which tells Glide the listener has handled the resource, so the
        // target does not set it itself. The resource must be a Drawable, otherwise the cast
        // throws.
        switch (this.kind) {
            case 0:
                applyDrawable((Drawable) resource, model, dataSource);
                return true;
            case 1:
                applyDrawable((Drawable) resource, model, dataSource);
                return true;
            default:
                applyDrawable((Drawable) resource, model, dataSource);
                return true;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target imageTarget, boolean isFirstResource) {
        int i = this.kind;
        String message = null;
        Object viewObject = this.view;
        Object targetObject = this.target;
        Object holderObject = this.holder;
        switch (i) {
            case 0:
                CommonUtils.checkParameter(imageTarget, "target");
                // Kind 0 logs the failure and then shows the fallback drawable from holder exactly
                // as a success would. It returns true so Glide does not run the target's own
                // failure handling.
                StringBuilder sb = new StringBuilder("MobilistenCustomCoreFAB onLoadFailed: ");
                if (exception != null) {
                    message = exception.getLocalizedMessage();
                }
                sb.append(message);
                LiveChatUtil.log(sb.toString());
                ChatConsentDialogListener toggleFab = (MobilistenToggleFAB) targetObject;
                SalesIQFloatingActionButton button = (SalesIQFloatingActionButton) viewObject;
                Drawable drawable = (Drawable) holderObject;
                toggleFab.setBaseFabCustomImageDrawable(drawable);
                button.setImageDrawable(null);
                button.setForeground(drawable);
                return true;
            case 1:
                CommonUtils.checkParameter(imageTarget, "target");
                StringBuilder failureLog = new StringBuilder("ImageTest, ImageAdapter, onLoadFailed ");
                if (exception != null) {
                    message = exception.getMessage();
                }
                failureLog.append(message);
                LiveChatUtil.log(failureLog.toString());
                // Returning false lets Glide go on to the target's own failure handling, such as
                // showing an error drawable.
                return false;
            default:
                // holder must be a non-null Boolean, or unboxing throws. When it is true, the
                // first drawable in view is reported as a success despite the failed load;
                // otherwise onFailure receives code 607.
                if ((Boolean) holderObject) {
                    ((OperatorImageListener) targetObject).onSuccess(((Drawable[]) viewObject)[0]);
                } else {
                    ((OperatorImageListener) targetObject).onFailure(607, "image loading failed");
                }
                return true;
        }
    }
}
