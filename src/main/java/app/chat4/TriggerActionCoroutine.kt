/*
 * Calls the trigger API for the fragment's conversation, using options read from its arguments
 * bundle. On success it only drops the is_from_start_chat flag. On failure it may show a toast,
 * then resets the fragment to a temporary chat id with no conversation. It also re-enables input,
 * makes the waiting layout opaque, cancels the chat job and empties the message list. After either
 * outcome, a non-empty custom action name is forwarded to the tracking socket when
 * should_update_to_vts_socket is set.
 */
package app.chat4

import triggerevents.TriggerEvent as ChatAction
import app.error.FeatureArea
import app.error.GeneralFailureError
import app.error.TriggerNotAvailableError
import chat.injection.WaitingChatRepository
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import toast.ToastHelper as ToastUtil
import utils.StringUtils

internal suspend fun triggerActionCoroutine(fragment: ChatFragment) {
    val customActionName = fragment.arguments?.getString("custom_action_name", null)
    val viewModel = fragment.getChatViewModel()
    // A missing action_type defaults to "clicked", and a value that ChatAction.from cannot map
    // falls back to Clicked.
    val action = ChatAction.from(fragment.arguments?.getString("action_type", null) ?: "clicked") ?: ChatAction.Clicked
    val result = viewModel.initiateTriggerApi(
        action,
        fragment.conversationId!!, fragment.arguments?.getString("bot_id", null), LiveChatUtil.getLanguage(),
        customActionName, fragment.arguments?.getBoolean("has_custom_chat_id") == true,
        fragment.arguments
            ?.getBoolean("should_use_trigger_cache") == true, fragment.arguments?.getBoolean("ignore_delay") == true,
        StringUtils.isTrue(fragment.arguments?.getBoolean("is_widget_interaction", false))
    )

    if (result.isSuccess()) {
        fragment.arguments?.remove("is_from_start_chat")
    } else {
        val error = result.error
        // Errors are mapped in the Trigger area, and a failure that carries no error counts as a
        // general failure.
        val failureType = if (error != null) {
            app.error.ErrorMapper.map(error, FeatureArea.Trigger)
        } else {
            GeneralFailureError.INSTANCE
        }
        val resultError = result.error

        val waitingChat: WaitingChatDetails? = WaitingChatRepository.getWaitingChatDetails(fragment.conversationId)
        val isDefaultTrigger = waitingChat != null && waitingChat.attenderId != null
        // A toast appears only when the waiting chat has an attender and the failure is not
        // TriggerNotAvailable. It shows the error's message, or the generic failure string when
        // that message is null or empty.
        if (isDefaultTrigger && failureType != TriggerNotAvailableError.INSTANCE) {
            val errorMessage = resultError?.message

            if (StringUtils.isNotNullOrEmpty(errorMessage)) {
                ToastUtil.showToast(0, errorMessage!!)
            } else {
                ToastUtil.showToast(R.string.mobilisten_general_failure_error, 0)
            }
        }
        fragment.arguments?.remove("is_from_start_chat")
        fragment.chatId = "temp_chid"
        fragment.conversationId = null
        fragment.chatViewHolder.messageInput?.isEnabled = true
        fragment.chatViewHolder.waitingLayout.alpha = 1f
        fragment.chatJob?.cancel(null)
        fragment.updateMessages(emptyList())
    }
    if (fragment.arguments?.getBoolean("should_update_to_vts_socket") == true && StringUtils.isNotNullOrEmpty(
            customActionName
        )
    ) {
        UTSUtil.performCustomAction(customActionName!!)
    }
}
