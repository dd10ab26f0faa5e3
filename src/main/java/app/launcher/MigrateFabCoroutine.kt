/*
 * Opens the chat UI from the current activity. It hands over a ChatUiLambda in mode 1, built from
 * the new launcher binding, the manager, the view state and the toggle icon. The chat UI calls
 * back through this lambda.
 */
package app.launcher

import app.calls.ChatUiLambda
import lifecycle.ApplicationManager
import app.chat.ui2.LauncherUtils
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import launcher.LauncherBinding

suspend fun migrateFabCoroutine(
    newRootViewHolder: LauncherBinding,
    launcherManager: LauncherManager,
    launcherView: LauncherViewState,
    icon: MobilistenToggleFAB
) {
    val invisibleFab = newRootViewHolder.fab.baseFab
    // The callback takes a Boolean and returns Any?, as launchChatUi expects.
    val chatUiCallback: (Boolean) -> Any? = ChatUiLambda(
        launcherView,
        newRootViewHolder,
        icon,
        launcherManager,
        1
    )

    val activity = ApplicationManager.currentActivity
    LauncherUtils.launchChatUi(activity, null, chatUiCallback)
}
