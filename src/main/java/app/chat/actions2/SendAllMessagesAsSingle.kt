/*
 * Sends a text together with a list of messages as one combined message through the repository,
 * passing null as the final argument. On failure it shows a toast built from the error descriptor
 * mapped for the Messages area.
 */
package app.chat.actions2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import java.util.concurrent.CancellationException
import app.error.FeatureArea
import app.error.GeneralFailureError
import app.error.MessageAlreadyDeliveredError
import app.error.MessageSendingFailedError
import app.error.toErrorDescriptor
import toast.showToast

internal suspend fun ChatViewModel.sendAllMessagesAsSingle(
    message: String,
    id: String,
    attachmentId: String,
    messageId: List<Message>
) {
    val result = sendAllMessageAsSingleMessage.repository.sendAllMessagesAsSingle(
        message,
        id,
        attachmentId,
        messageId,
        null
    )
    val feature = FeatureArea.Messages
    if (!result.isSuccess()) {
        val errorDescriptor =
            result.error()?.toErrorDescriptor(feature)
                ?: GeneralFailureError.INSTANCE
        val errorResponse = result.error()!!
        // Cancelled sends and already-delivered errors show nothing, and the caller receives no
        // result in any case.
        if (errorResponse.cause !is CancellationException && errorDescriptor != MessageAlreadyDeliveredError.INSTANCE)
            // Code -1 is replaced by MessageSendingFailedError, so that text is shown.
            showToast(errorDescriptor.let { if (it.code == -1) MessageSendingFailedError.INSTANCE else it }.messageResId, 0)
    }
}
