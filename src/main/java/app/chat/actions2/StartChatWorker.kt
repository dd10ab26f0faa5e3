/*
 * Starts a chat through TriggerChatStarter, using the view model's trigger repository and the
 * screen name resolved from the current activity. It then reports success or failure to the view
 * model's start-chat callbacks and releases the ChatConfig entry for the user. The same result is
 * returned to the caller.
 */
package app.chat.actions2

import app.chat.actions2.TriggerChatStarter as ChatStarter
import app.chat2.ChatConfig
import app.chat2.model.ChatAction
import lifecycle.ApplicationManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.salesiqembed.ScreenNameResolver

class StartChatWorker(
    private val viewModel: ChatViewModel,
    private val request: ChatAction,
    private val chatId: String?,
    private val userName: String?,
    private val userId: String?,
    private val isNewChat: Boolean,
    private val extraInfo: String?,
    private val isFollowUp: Boolean,
    private val covertToMobilistenId: Boolean,
    private val allowRetry: Boolean,
) {
    suspend fun run(): SalesIQResult<String> {
        val initiateTrigger = viewModel.initiateTrigger
        val screenNameValue = ScreenNameResolver.resolve(ApplicationManager.currentActivity)
        // isNewChat is passed negated, and a fixed false sits between isFollowUp and
        // covertToMobilistenId.
        val result = ChatStarter.start(
            initiateTrigger.repository,
            request,
            chatId,
            userName,
            userId,
            screenNameValue,
            extraInfo,
            isFollowUp,
            false,
            covertToMobilistenId,
            !isNewChat,
            allowRetry,
        )
        if (result.isSuccess()) {
            val envId = result.data()
            viewModel.invokeStartChatCallback(userId)
        } else {
            // The failure path casts error() to SalesIQResult.Error, and only on this path is the
            // acknowledgement key cleared.
            val error = result.error() as SalesIQResult.Error
            viewModel.invokeStartChatCallbackFailure(userId, error)
            viewModel.setAcknowledgementKey(null)
        }
        // The release runs on both the success and failure paths, after the callbacks have fired.
        ChatConfig.release(userId)
        return result
    }
}
