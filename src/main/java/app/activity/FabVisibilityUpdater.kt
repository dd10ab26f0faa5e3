/*
 * Recomputes which floating action buttons the SalesIQ activity shows and rewires their clicks.
 * run() reads the fragment returned by activity.k() and decides on IO threads whether a chat
 * button is warranted. It packs that decision and several LiveChatUtil settings into a
 * FabsVisibilityState and applies it to toggleFab. It then attaches the scrim view and installs
 * ToolbarClickListener instances for chat, call and scrim clicks. The IO checks run one after
 * another inside withContext, so run() must be called from a coroutine.
 */
package app.activity

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import availability.ChatAvailability
import app.chat.ui.ChatFragment
import app.chat.ui.ConversationFragment
import app.databinding.ActivitySciqBinding
import app.knowledgebase.ui.HostFragment
import app.launcher.LauncherManager
import fab.FabsVisibilityState
import app.article2.BaseFragment
import app.viewmodel.HasOpenChatsLambda
import app.viewmodel.OfflineCheckLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FabVisibilityUpdater(
    val hostActivity: SalesIQActivity,
) {

    suspend fun run() {
        val activity: SalesIQActivity = hostActivity
        val uiState: BaseFragment? = activity.k()
        // Fails early when the view model has not been initialized yet
        activity.viewModel
        val offlineFlag: Boolean = withContext(Dispatchers.IO, OfflineCheckLambda())
        var showChatButton = false
        // Unless all four of these settings allow chat, showChatButton stays false whatever
        // fragment is shown.
        if (!LiveChatUtil.isHideWhenOffline() && LiveChatUtil.isChatEnabled() && LiveChatUtil.enableChatInOfflineMode() && ChatAvailability.isAvailable()) {
            if (uiState is ChatFragment) {
                // Example: a ChatFragment with no open chats still shows the button while
                // offlineFlag is false, because being not offline is enough on its own.
                showChatButton = withContext(Dispatchers.IO, HasOpenChatsLambda()) || !offlineFlag
            } else if (uiState is KnowledgeBaseBaseFragment) {
                if (uiState.i0() is HostFragment && activity.d0) {
                    // When activity.s() is true, the fragment's j0() alone decides. Otherwise open
                    // chats or not being offline decide, with FabUpdateLambda as the last check.
                    if (activity.s()) {
                        showChatButton = uiState.j0() == true
                    } else {
                        val hasOpenChats: Boolean = withContext(Dispatchers.IO, HasOpenChatsLambda())
                        showChatButton = hasOpenChats || !offlineFlag
                        if (!showChatButton) {
                            showChatButton = withContext(Dispatchers.IO, FabUpdateLambda())
                        }
                    }
                }
            }
        }
        val hasOngoing = showChatButton
        // Call support is fixed off here. callEnabled is false and callState is 0, so the third
        // FabsVisibilityState argument is always false.
        val callEnabled = false
        val conversationEnabled: Boolean = LiveChatUtil.isConversationEnabled()
        val articlesEnabled: Boolean = LiveChatUtil.isArticlesEnabled()
        // knowledgeOnly is false for a ChatFragment or for a knowledge base fragment whose i0() is
        // a HostFragment. It is true for any other fragment, including a null one.
        val knowledgeOnly =
            !(uiState is ChatFragment || (uiState is KnowledgeBaseBaseFragment &&
                    uiState.i0() is HostFragment))
        val binding: ActivitySciqBinding = activity.binding
        val chatFab: MobilistenToggleFAB = binding.toggleFab
        // chatFab, secondaryFab and fab all refer to the same toggleFab view.
        val secondaryFab: MobilistenToggleFAB = binding.toggleFab
        var fab: MobilistenToggleFAB = secondaryFab
        val fabFlag: Boolean = withContext(Dispatchers.IO, FabFlagLambda())
        val callState = 0

        val notOfflineFlag: Boolean = !offlineFlag
        val launcherConfig = LauncherManager.launcherProperties
        // A ConversationFragment always allows the FAB. When activity.s() is true, only a
        // knowledge base fragment whose j0() is not true allows it. Otherwise knowledgeOnly
        // decides.
        val fragmentAllowsFab: Boolean = if (uiState is ConversationFragment) {
            true
        } else if (activity.s()) {
            uiState is KnowledgeBaseBaseFragment && uiState.j0() != true
        } else {
            knowledgeOnly
        }
        val fabsVisibilityState: FabsVisibilityState = FabsVisibilityState(
            false,
            callEnabled,
            if (callState != 0) true else false,
            false,
            conversationEnabled,
            hasOngoing,
            fabFlag,
            articlesEnabled,
            notOfflineFlag,
            fragmentAllowsFab,
            launcherConfig,
        )
        chatFab.setFabsVisibility(fabsVisibilityState)
        fab.setScrimView(activity.binding.scrimView)
        // The integer passed to each ToolbarClickListener tells the three listeners apart: 0 for
        // the chat button, 1 for the call button and 2 for the scrim.
        activity.binding.toggleFab.setOnChatClickListener(ToolbarClickListener(activity, 0))
        activity.binding.toggleFab.setOnCallClickListener(ToolbarClickListener(activity, 1))
        activity.binding.scrimView.setOnClickListener(ToolbarClickListener(activity, 2))
    }
}
