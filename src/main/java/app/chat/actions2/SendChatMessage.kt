/*
 * Sends a new chat message or resends an existing one, and may show a toast when the send fails. A
 * non-null existingMessage marks a resend, and its unique id is reused when no uniqueId is passed.
 * hasUniqueId records only whether the caller supplied an id itself.
 */
package app.chat.actions2

import app.error.ErrorDescriptor
import app.error.FeatureArea
import app.error.GeneralFailureError
import app.error.SilentError
import app.error.UnknownError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import fb.ChatSessionHolder
import app.message.MessageType
import errors.ApiError as ApiResult
import toast.ToastHelper as ToastUtils
import java.io.File
import java.util.concurrent.CancellationException

suspend fun sendChatMessage(
    viewModel: ChatViewModel,
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?,
    visitorId: String?,
    uniqueId: String?,
    existingMessage: Message?,
    content: String?,
    messageType: MessageType?,
    attachment: Message.Attachment?,
    extras: Message.Extras?,
    respondedMessage: Message.RespondedMessage?,
    file: File?
) {
    val result = viewModel.sendMessage.messages.sendMessage(
        acknowledgementKey,
        conversationId,
        chatId,
        visitorId,
        uniqueId ?: existingMessage?.uniqueID,
        content,
        messageType,
        attachment,
        extras,
        respondedMessage,
        if (file != null) listOf(file) else null,
        isResend = existingMessage != null,
        hasUniqueId = uniqueId != null
    )
    if (!result.isSuccess) {
        val errorResult: ApiResult? = result.error
        // Without an API error the general failure descriptor is used for the check below.
        val error: ErrorDescriptor =
            if (errorResult != null) app.error.ErrorMapper.map(errorResult, FeatureArea.Messages)
            else GeneralFailureError.INSTANCE
        val failure = result.error as ApiResult
        // Cancelled sends and silent errors are not reported to the user
        if (failure.exception !is CancellationException && error != SilentError) {
            // A descriptor whose code is -1 is shown with UnknownError's message instead of its
            // own.
            ToastUtils.showToast((if (error.code == -1) UnknownError else error).messageResId, 0)
        }
    }
}
