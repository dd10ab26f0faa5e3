/*
 * Keeps the image viewer activity in step with the pager. When a page is selected, it schedules an
 * ExecutorTask on the image view, copies the selected attachment's fields into the activity and
 * sets the toolbar title and subtitle. It then shows the image view only for the attachment whose
 * c0 matches the "message_id" in args. The activity's binding and viewModel must be set before any
 * page is selected, since each is checked and throws when missing.
 */
package app.imageviewer;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import checks.Checks;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;

import databinding.ImageViewerBinding;

import java.util.List;

import pager.PageChangeListener;

import wb.ExecutorTask;

public final class ImagePageChangeListener implements PageChangeListener {

    /**
     * b0 and e0 are set here on each selection, and ImageViewerMenuListener later uses them to
     * name and save the image.
     */
    public final MobilistenImageViewerActivity activity;
    public final Bundle args;

    public ImagePageChangeListener(
            MobilistenImageViewerActivity activity,
            Bundle args
    ) {
        this.activity = activity;
        this.args = args;
    }

    /**
     * Scroll progress and scroll state are not used; only onPageSelected acts.
     */
    @Override
    public final void onPageScrolled(float f, int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(
            final int position
    ) {
        final MobilistenImageViewerActivity imageViewer = activity;
        ImageViewerBinding imageViewerBinding = imageViewer.binding;
        if (imageViewerBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((AppCompatImageView) imageViewerBinding.imageView).postDelayed(new ExecutorTask(12, imageViewer), 500);

        ImageViewerViewModel imageViewerViewModel2 = imageViewer.viewModel;
        if (imageViewerViewModel2 == null) {
            Checks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Object value = imageViewerViewModel2.b().getValue();

        // The list is used only when position does not exceed its size.
        if ((List) (position > ((List) value).size() ? null : value) != null) {
            ImageViewerViewModel imageViewerViewModel = imageViewer.viewModel;
            if (imageViewerViewModel == null) {
                Checks.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            com.zoho.livechat.android.models.a_2 imgAttach = (com.zoho.livechat.android.models.a_2) ((List) imageViewerViewModel.b().getValue()).get(position);

            if (imgAttach != null) {
                String str = imgAttach.a;
                Checks.checkNotNullExpressionValue(str, "getImageid(...)");
                // c0 is set here because the show-or-hide check at the end compares it with args.
                imageViewer.c0 = str;

                str = imgAttach.b;
                // A null source becomes "", so string calls on b0, such as the menu listener's
                // contains check, never get null.
                imageViewer.b0 = str == null ? "" : str;
                imageViewer.d0 = imgAttach.d;
                imageViewer.e0 = imgAttach.f;
                ImageViewerBinding titleBinding = imageViewer.binding;
                if (titleBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Toolbar) titleBinding.toolbar).setTitle(imgAttach.c);

                ImageViewerBinding subtitleBinding = imageViewer.binding;
                if (subtitleBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Toolbar toolbar2 = (Toolbar) subtitleBinding.toolbar;
                Checks.checkNotNullExpressionValue(toolbar2, "siqChatimagesviewToolbar");
                // The subtitle joins two forms of d0, built by l and c_2.q0, with ", ".
                c_2.A1(toolbar2, imageViewer.l(imageViewer.d0) + ", " + c_2.q0(imageViewer.d0));

                final BaseBundle bundle = this.args;
                // With null args the comparison is against null, so a non-null c0 hides the image
                // view.
                if (Checks.areEqual(imageViewer.c0, bundle != null ? bundle.getString("message_id") : null)) {
                    ImageViewerBinding showBinding = imageViewer.binding;
                    if (showBinding != null) {
                        Checks.show((AppCompatImageView) showBinding.imageView);
                    } else {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ImageViewerBinding hideBinding = imageViewer.binding;
                    if (hideBinding != null) {
                        Checks.hide((AppCompatImageView) hideBinding.imageView);
                    } else {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }
}
