package audio.playback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.appsbunches.alreefstore.R;

import dialogs.AlertDialogs;

/**
 * Tells that a permission the chat needs was denied for good ([message]), with a button to the
 * app's settings (opened for the result [requestCode]).
 */
public final class MicPermissionDialog {
    private MicPermissionDialog() {
    }

    public static void show(int requestCode, Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogs.getDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.livechat_common_settings, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)), requestCode))
                .setNegativeButton(R.string.livechat_common_cancel, null)
                .show();
    }
}
