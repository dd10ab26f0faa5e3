/*
 * Fetches a page of transcript messages through the repository and reports on the main thread
 * whether any messages were added. On failure it shows a toast, except when the error is missing
 * conversation details. In either case it then clears the view model's in-progress flag. On the
 * first transcript call it also marks that call complete, reloads messages if some arrived after
 * the first API call, waits one second, and then sets the received-after-first-API flag.
 */
package app.chat.actions2

import android.widget.Toast
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import app.error.ErrorMapper as SalesIQErrorObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.error.FeatureArea
import salesiqerror.SalesIQError
import toast.ToastHelper
import obrevel.MessageScrollTarget

internal suspend fun syncTranscriptMessages(
    chatViewModel: ChatViewModel,
    conversationKey: String?,
    chatId: String?,
    visitorId: String,
    scrollTarget: String?,
    limit: String?,
    offset: Long?,
    lastMessageTime: Long?,
    isOffset: Boolean,
    messageFilter: MessageScrollTarget,
    callback: ((Boolean) -> Unit)?,
    isInitialTranscriptCall: Boolean
) {
    val syncmessages = chatViewModel.syncMessagesTranscript.messagesRepository.syncMessages(conversationKey, chatId, visitorId, scrollTarget, limit, offset, lastMessageTime, isOffset, messageFilter)
    if (syncmessages.isSuccess()) {
        val data = syncmessages.getData() as MessageSyncData?
        withContext(Dispatchers.Main) {
            // The callback gets true only when the result data exists and reports messages as
            // added; null data gives false.
            callback?.invoke(data?.isAdded == true)
        }
    } else {
        val error = syncmessages.getError()
        // Errors are mapped within the messages area, and a failure without an error becomes the
        // general failure.
        val salesIQError = if (error != null) ErrorMapper.map(
            error, FeatureArea.Messages
        ) else SalesIQError.GeneralFailureError
        // A failed result is expected to carry its error
        syncmessages.getError()!!
        chatViewModel.syncTopSyncCompletionData()
        withContext(Dispatchers.Main) {
            callback?.invoke(false)
        }
        if (salesIQError != SalesIQError.NoConversationDetailsError) ToastHelper.showToast(
            salesIQError.messageResId, Toast.LENGTH_SHORT
        )
    }
    // This runs after both branches, so the flag is cleared whether the sync succeeded or failed.
    chatViewModel.isMessagesApiInProgress = false
    if (isInitialTranscriptCall) {
        chatViewModel.setInitialTranscriptCallCompleted(true)
        if (chatViewModel.isMessagesReceivedAfterFirstApi) chatViewModel.loadMessages(
            chatId, visitorId
        )
        delay(1000L)
        chatViewModel.isMessagesReceivedAfterFirstApi = true
    }
}
