/*
 * Retries sending a failed message through the repository and reports the outcome to an optional
 * callback: the returned Boolean on success, false on failure. Failures are mapped to an error
 * descriptor for the Messages area, falling back to GeneralFailureError, and most are shown as a
 * toast.
 */
package app.chat.actions2

import app.error.FeatureArea
import app.error.GeneralFailureError
import app.error.MessageAlreadyDeliveredError
import app.error.MessageSendingFailedError
import app.error.toErrorDescriptor
import toast.showToast
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import java.util.concurrent.CancellationException

internal suspend fun ChatViewModel.retrySendMessage(message: Message, callback: ((Boolean) -> Unit)?) {
    val chatId = message.chatId
    val chatMessageId = message.id
    val result = retrySendingMessageUseCase.repository.retryFailedMessage(chatId, chatMessageId)
    if (result.isSuccess()) {
        val status = result.data()
        callback?.invoke(status as Boolean)
    }
    val feature = FeatureArea.Messages
    if (!result.isSuccess()) {
        val errorDescriptor =
            result.error()?.toErrorDescriptor(feature) ?: GeneralFailureError.INSTANCE
        val errorResponse = result.error()!!
        callback?.invoke(false)
        // Cancellation and already-delivered errors still report false but show no toast.
        if (errorResponse.cause !is CancellationException && errorDescriptor != MessageAlreadyDeliveredError.INSTANCE)
            // A descriptor with code -1 shows MessageSendingFailedError's text instead.
            showToast(errorDescriptor.let { if (it.code == -1) MessageSendingFailedError.INSTANCE else it }.messageResId, 0)
    }
}
