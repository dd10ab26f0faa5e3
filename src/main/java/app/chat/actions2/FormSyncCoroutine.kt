/*
 * Sends a form context message for a chat. If the send fails, it maps the API error to a
 * descriptor and handles each known case. A successful send only triggers a refresh broadcast for
 * the chat. A completed form runs onFormCompleted on the main thread. A department mismatch or a
 * missing ongoing context clears and resyncs the form with a department status, then applies the
 * view model's fallback to the chat. An invalid data type re-adds the view model's current form
 * message to the chat.
 */
package app.chat.actions2

import app.error.ErrorDescriptor
import app.error.FeatureArea
import app.error.FormContextCompletedDepartmentMismatchError
import app.error.FormContextCompletedError
import app.error.FormContextInvalidDataTypeError
import app.error.GeneralFailureError
import app.error.OngoingContextNotFoundError
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import fb.ChatSessionHolder
import common.TimeUtils
import dispatch.Dispatchers2
import app.settings.PreferenceStore as PreferenceHelper
import keys.PreferenceKey
import app.message.DeliveryStatus
import app.message.MessageType
import app.chat.status.AppStatus
import errors.ApiError as ApiResult
import audio.playback.DepartmentUtils
import toast.ToastHelper as ToastUtils
suspend fun formSyncCoroutine(
    viewModel: ChatViewModel,
    chatId: String,
    sessionId: String,
    messageType: MessageType,
    onFormCompleted: () -> Unit,
    onFormAndDepartmentStatusDiffersFallback: () -> Unit
) {
    // The current time as a string is the message id; the ongoing-context branch reuses this same
    // id when it updates that message's local delivery status.
    val messageId = TimeUtils.now().toString()
    val sendContextMessageUseCase = viewModel.sendContextMessage
    val accessKey = viewModel.acknowledgementKey
    // Read from stored preferences and treated as false when unset.
    val isContextAutoReplyEnabled: Boolean =
        PreferenceHelper.getBoolean(PreferenceKey.IsOngoingConversationContextAutoReplyOn, false)

    val messageResponse = sendContextMessageUseCase.messages.sendFormMessage(
        accessKey,
        chatId,
        sessionId,
        messageId,
        messageType,
        isContextAutoReplyEnabled,
        false,
        false
    )

    // On success the chat is refreshed by broadcast and none of the error handling below runs.
    if (messageResponse.isSuccess) {
        viewModel.sendRefreshBroadCast(chatId)
        return
    }

    val errorResult: ApiResult? = messageResponse.error
    // A failure with no API error still gets a descriptor, the general failure one, so the
    // comparisons below always have a value.
    val error: ErrorDescriptor =
        if (errorResult != null) app.error.ErrorMapper.map(errorResult, FeatureArea.Messages)
        else GeneralFailureError.INSTANCE

    if (error == FormContextCompletedError.INSTANCE) {
        Dispatchers2.runOnMain { onFormCompleted.invoke() }
    }

    if (error == FormContextCompletedDepartmentMismatchError.INSTANCE) {
        val chat = LiveChatUtil.getChatWithAnyId(chatId)
        val departmentId = chat?.deptid
        val appStatus = DepartmentUtils.getDepartment(departmentId)
        // This case does nothing unless both the chat and its department are found.
        if (chat != null && appStatus != null) {
            val status = viewModel.getAppStatus(appStatus)
            // The form is cleared before it is resynced with the department's status, and the
            // fallback is applied only after both steps.
            viewModel.clearFormUseCase.invoke(status)
            viewModel.syncFormUseCase.invoke(true, null, status)
            viewModel.handleFormAndDepartmentStatusDiffersFallback(chat, status)
            // An online department only shows a toast; when isOnline is false or null, the
            // caller's fallback runs on the main thread instead.
            if (appStatus.isOnline == true) {
                ToastUtils.showToast(R.string.siq_info_brand_back_to_online, 0)
            } else {
                Dispatchers2.runOnMain { onFormAndDepartmentStatusDiffersFallback.invoke() }
            }
        }
    }

    if (error == OngoingContextNotFoundError.INSTANCE) {
        val chat = LiveChatUtil.getChatWithAnyId(chatId)
        val departmentId = chat?.deptid
        val appStatus = DepartmentUtils.getDepartment(departmentId)
        if (chat != null && (appStatus != null || error == OngoingContextNotFoundError.INSTANCE)) {
            // Without a department status, fall back to the one stored for the ongoing conversation context
            val status = appStatus?.let { viewModel.getAppStatus(it) }
                ?: AppStatus.parse(
                    PreferenceHelper.getString(PreferenceKey.OngoingConversationContextAppStatus, null)
                )
            // If neither the department nor the stored preference yields a status, no message
            // status or form state is touched.
            if (status != null) {
                // The message with the id generated above is marked Sending while the form is
                // cleared and resynced, then marked Sent once the fallback has been applied.
                viewModel.updateMessageStatus.messages.localDataSource
                    .updateMessageStatus(chatId, messageId, DeliveryStatus.Sending)
                viewModel.clearFormUseCase.invoke(status)
                viewModel.syncFormUseCase.invoke(true, null, status)
                viewModel.handleFormAndDepartmentStatusDiffersFallback(chat, status)
                viewModel.updateMessageStatus.messages.localDataSource
                    .updateMessageStatus(chatId, messageId, DeliveryStatus.Sent)
            }
        }
    }

    // For an invalid data type, the current form message is added to the chat again; if the chat
    // or the form message is missing, only a log line is written.
    if (error == FormContextInvalidDataTypeError.INSTANCE) {
        val chat = LiveChatUtil.getChatWithAnyId(chatId)
        val currentFormMessage = viewModel.currentFormMessage
        if (chat != null && currentFormMessage != null) {
            viewModel.addMessageUseCase.messages.addFormMessage(chat, currentFormMessage, false)
        } else {
            LiveChatUtil.log("Chat or form message is null")
        }
    }
}
