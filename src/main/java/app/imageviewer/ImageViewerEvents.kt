package app.imageviewer

import com.zoho.livechat.android.models.a_2
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Hands an event of the viewer's view model (the chat's images now) to the viewer: into its
 * pager's adapter, then the pager onto the tapped image ([MessagesUpdateLambda], which runs at
 * once).
 */
internal suspend fun onEvent(activity: MobilistenImageViewerActivity, images: List<a_2>) {
    suspendCoroutineUninterceptedOrReturn<Unit> { MessagesUpdateLambda(activity, null).invoke(images, it) }
}
