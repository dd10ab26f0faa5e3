/*
 * Finds a bot for the visitor action, or the widget-interaction bot when the name is empty, then
 * fires the trigger and sends its outcome to the start-chat callbacks. A missing bot id returns an
 * error result early. Every path resets the conversation's chat state.
 */
package app.chat.actions2

import errors.ApiError
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import app.chat2.ChatConfig
import utils.StringUtils
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

/**
 * BotTriggerChat: looks up the bot for the visitor action (or the widget interaction)
 * and initiates the VTS trigger, reporting the result to the start-chat callbacks.
 */
internal suspend fun botTriggerChat(
    viewModel: ChatViewModel,
    actionName: String?,
    isForActionTrigger: Boolean,
    conversationId: String?,
    triggerWithEvent: Boolean
): ApiResult<String> {
    val bot = if (StringUtils.isNotEmpty(actionName)) {
        UTSUtil.getBot("custom_actions", actionName)
    } else {
        UTSUtil.getBot("widget_interaction", null)
    }
    // This also covers a null bot, because the safe call yields null.
    if (bot?.id == null) {
        val err = ApiError("No trigger available, Please configure the bot/intelligent trigger with the visitor action")
        val result = ApiResult<String>(err)
        LiveChatUtil.log(err.message)
        ChatConfig.resetChatState(conversationId)
        return result
    }

    // The third argument is the inverse of triggerWithEvent.
    val result = viewModel.initiateVTSTrigger.repository.trigger(isForActionTrigger, conversationId, !triggerWithEvent)
    if (result.isSuccess) {
        viewModel.invokeStartChatCallback(conversationId)
    }
    if (!result.isSuccess) {
        viewModel.invokeStartChatCallbackFailure(conversationId, result.error!!)
        // The key is cleared only on failure; a success keeps the acknowledgement key.
        viewModel.acknowledgementKey = null
    }
    ChatConfig.resetChatState(conversationId)
    return result
}
