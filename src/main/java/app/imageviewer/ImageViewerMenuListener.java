/*
 * Handles the image viewer's toolbar menu and the storage permission result. Share starts a
 * background ShareImageTask for the current pager item. Download saves that item, first asking for
 * WRITE_EXTERNAL_STORAGE on versions below API 29 when it is not yet granted. The permission
 * result comes back to onResult, which saves the file held in the activity's e0 under the name in
 * b0.
 */
package app.imageviewer;

import android.os.Build;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import checks.Checks;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;
import com.zoho.livechat.android.ui.ImagePager;

import databinding.ImageViewerBinding;

import images.ImageLoader;
import imagefiles.ShareImageTask;

import java.io.File;
import java.util.List;

import menu.ChatFragment;

import permissions.PermissionCallback;

import utils.StringUtils;

import audio.playback.AudioCapabilities;

public final class ImageViewerMenuListener implements PermissionCallback, ChatFragment {

    public final MobilistenImageViewerActivity activity;

    public ImageViewerMenuListener(MobilistenImageViewerActivity mobilistenImageViewerActivity) {
        this.activity = mobilistenImageViewerActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // Throws if the result is not a Boolean, and a null fails the unboxing.
        boolean granted = (Boolean) obj;
        int requestCode = MobilistenImageViewerActivity.i0;
        Checks.checkNotNullParameter(activity, "this$0");
        if (granted) {
            String imageName = activity.b0;
            ImageLoader.saveImage(activity, null, activity.e0, imageName);
        } else {
            int length = R.string.livechat_permission_storagedenied;
            int length2 = 0;
            // Shows the storage-denied string, and nothing is saved.
            AudioCapabilities.showMessage(length, length2);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ImageViewerViewModel imageViewerViewModel = this.activity.viewModel;
        if (imageViewerViewModel == null) {
            Checks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        List list = (List) imageViewerViewModel.b().getValue();
        ImageViewerBinding imageViewerBinding = activity.binding;
        if (imageViewerBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Indexes the view model list with the pager's current item, so the list must hold at
        // least that many entries.
        File file = ((com.zoho.livechat.android.models.a_2) list.get(((ImagePager) imageViewerBinding.imagePager).getCurrentItem())).f;
        String substring = activity.b0;
        // For example, a b0 of "photo.jpg" yields ".jpg", taken from its last dot; a name without
        // a dot is passed on unchanged.
        if (StringUtils.contains(substring, ".", false)) {
            String imageName = activity.b0;
            substring = imageName.substring(StringUtils.lastIndexOf(imageName, ".", 6));
            Checks.checkNotNullExpressionValue(substring, "substring(...)");
        }

        if (menuItem.getItemId() == R.id.share_image) {
            ImageLoader instance = ImageLoader.INSTANCE;
            // Runs on its own thread so the file work stays off the UI thread.
            new Thread(
                    new ShareImageTask(
                            file, null, activity, substring
                    )
            ).start();
        } else if (menuItem.getItemId() == R.id.download_image) {
            // From API 29 the save goes ahead without the legacy storage permission.
            if (Build.VERSION.SDK_INT >= 29) {
                ImageLoader.saveImage(activity, null, file, activity.b0);
            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                activity.h0.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                ImageLoader.saveImage(activity, null, file, activity.b0);
            }
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}
