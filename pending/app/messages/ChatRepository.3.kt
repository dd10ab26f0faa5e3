package app.messages

import android.app.Application
import dorveno.DorveNoDispatchLambda
import app.common.PreferencesProvider
import scope.AppScope as ChatCoroutineScope
import app.coroutines.ChatMutex
import app.message.DeliveryStatus
import mappers.toMessage
import app.repository.MessagesRepository
import app.utils.toLongValue
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class ChatRepository(val application: Application) : MessagesRepository {

    companion object {
        var instance: ChatRepository? = null
    }

    /**
     * Sends a batch of messages in one request; on the first attempt it also saves them locally,
     * and it returns the wrapped response or error.
     */
    suspend fun sendMessages(
        appId: String,
        chatId: String,
        sessionId: String,
        messages: MutableList<Message>,
        retryType: RetryType?
    ): Any {
        val screenName = getPreferencesLocalDataSource().getScreenName()

        val dorveNoDispatch = DorveNoDispatchLambda(this, chatId, 1)
        // Returning here happens before anything is saved or sent, so a missing screen name leaves
        // no local rows.
        if (screenName == null) {
            val error = Throwable("screenName must not be null for sendMessage()")
            val error2 = SalesIQResponse.b(error)
            return c_2.c(error2)
        }

        // Holds one entry per message, null when there is no local file, so positions line up with
        // messageIds.
        var list = ArrayList<File?>()
        messages.forEach { message ->
            var file: File? = null
            if (message.extras != null) {
                message.extras!!.localFilePath?.let {
                    file = File(it)
                }
            }
            list.add(file)
        }

        // Only the first attempt saves new rows; a retry reuses the rows already stored.
        if (retryType == null) {

            messages.forEach { message ->
                // Attachments of 10485760 bytes (10 MB) or more are marked as failed
                val state = if (message.attachment != null || list.isNotEmpty()) {
                    if (message.extras?.localFileSize.toString()
                            .toLongValue() >= 10485760L
                    ) DeliveryStatus.Failure
                    else
                        DeliveryStatus.Uploading
                } else {
                    DeliveryStatus.Sending
                }
                saveNewMessage(
                    appId,
                    chatId,
                    sessionId,
                    message.id,
                    message.content,
                    message.messageType,
                    state,
                    message.attachment,
                    message.extras,
                    message.respondedMessage,
                    null,
                    null
                )
            }
        }

        messages.forEach { message ->
            scheduleSync(chatId, message.id, 0)
        }

        val remoteDataSource = getMessagesRemoteDataSource()
        val messageIds = messages.map { it.id }
        getPreferencesLocalDataSource()
        val sid = PreferencesProvider.getPreferences().getString("sid", null)
        getPreferencesLocalDataSource()
        val utssid = PreferencesProvider.getPreferences().getString("utssid", null)
        // Missing names and types become "" so these lists keep the same length and order as
        // messageIds.
        val apiResponse = remoteDataSource.sendMessages(screenName, sessionId, messageIds, sid, utssid, list, messages.map { it.attachment?.fileName ?: "" }, messages.map { it.attachment?.type ?: "" }, dorveNoDispatch)
        if (apiResponse.isSuccess()) {
            val data = apiResponse.data
            // The mutex keeps the local lookup and the WaitingForWms update together against other
            // holders of ChatMutex.
            ChatMutex.mutex.withLock {
                messages.forEach { message ->
                    scheduleSync(chatId, message.id, null)
                    // A message still found locally has not yet been received from WMS
                    val sentMessage = getMessagesLocalDataSource().getMessage(sessionId, chatId, message.id).data?.toMessage(application)

                    LiveChatUtil.log("WmsDelay Message sent in API, ${if (sentMessage != null) "Message is yet to be received from WMS" else "Message has been received from WMS"}")

                    if (sentMessage != null) {
                        getMessagesLocalDataSource().updateStatus(chatId, message.id, DeliveryStatus.WaitingForWms)
                        // Launched separately so waiting for WMS does not hold the mutex or delay
                        // the return.
                        ChatCoroutineScope.scope.launch {
                            handleWmsDelay(sessionId, chatId, message.id)
                        }
                    }
                }
            }

        } else {
            val error = apiResponse.error
            // A null error is replaced with a -1 placeholder; handleError runs only when d is
            // non-null.
            val number = (error ?: SalesIQResponse.Error(
                null,
                SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                ),
                null
            )).d
            if (number != null) {
                getConversationsLocalDataSource().handleError(
                    sessionId, number.toInt()
                )
            }
            // A failed request marks every message in the batch as failed.
            messages.forEach { message -> getMessagesLocalDataSource().updateStatus(chatId, message.id, DeliveryStatus.Failure) }
        }
        return c_2.c(apiResponse)
    }

}
