/*
 * Hands the events from the activity's view model to xo.c_2.t, with a block that calls onEvent for
 * the activity and each item.
 */
package app.imageviewer

import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity

internal class ImageViewerLoadContinuation(
    private val activity: MobilistenImageViewerActivity
) {
    suspend operator fun invoke(unit: Unit) {
        xo.c_2.t(activity.viewModel.events()) {
            onEvent(activity, it)
        }
    }
}
