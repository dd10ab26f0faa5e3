package messages

import android.app.Application
import com.bumptech.glide.d_2
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.b_2
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import scope.AppScope
import concurrency.SyncLocks
import contracts.MessageCleaner
import app.chat.reconnect.ConversationManager
import core.AppData
import feedback.FeedbackVisibilityCheck
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import mappers.MessageMapper
import app.message.ContentType
import app.message.DeliveryStatus
import app.message.MessageType
import obrevel.MessageScrollTarget
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import utils.StringUtils

class ChatRepository private constructor(
    val application: Application,
    val conversationsDataStore: Lazy<*>,
    val messagesDataStore: Lazy<*>,
    val rtMessagesDataStore: Lazy<*>,
    val messageSyncState: Lazy<*>,
    val attachmentsLazy: Lazy<ConversationManager>,
    val chatsLazy: Lazy<*>,
    val syncLazy: Lazy<*>,
    val chatFilter: FeedbackVisibilityCheck
) : MessageCleaner {

    suspend fun sendMessage2(
        visitorId: String,
        sessionId: String,
        chatId: String,
        referenceId: String,
        uniqueId: String?,
        text: String?,
        type: MessageType,
        attachment: Message.Attachment?,
        fileDetails: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        retryType: RetryType?,
        isEdit: Boolean = false,
        isReply: Boolean = false
    ): ApiResult<Unit> {
        val screenName = getSettings().getScreenName()
        val uploadProgressListener = { messageId: String, progress: Int ->
            onUploadProgress(sessionId, messageId, progress)
        }

        // This returns before anything is saved, so a missing screen name leaves no local message
        // behind.
        if (screenName == null) {
            return c_2.c(
                SalesIQResponse.b(
                    Throwable("screenName must not be null for sendMessage()")
                )
            )
        }

        // A local record is only saved on a first send. Retries and edits reuse the message that
        // already exists.
        if (retryType == null && !isEdit) {
            // Files of 51,200,000 bytes or more are stored as Failure before any upload is tried.
            // Smaller files are stored as Uploading, and plain text is stored as Sending.
            val cachedMessage: DeliveryStatus = if (attachment == null && files.isNullOrEmpty()) DeliveryStatus.Sending else {
                (if (StringUtils.toLong((fileDetails?.localFileSize).toString()) >= 51200000L) DeliveryStatus.Failure else DeliveryStatus.Uploading)
            }
            val cached = getRemoteSource().findMessage(chatId, sessionId, null, uniqueId, null).data

            saveNewMessage(
                visitorId,
                sessionId,
                chatId,
                referenceId,
                text,
                type,
                cachedMessage,
                attachment,
                fileDetails,
                respondedMessage,
                cached,
                null
            )
        }

        if ((isEdit || isReply) && uniqueId == null) {
            val messageType = if (isEdit) "edit " else "reply to "
            return ApiResult.failure(Throwable("Message unique Id must be a non null value to $messageType a message"))
        }

        // Setting this system property to "true" makes every send fail, for testing
        val forceFail = System.getProperty("force_fail_message_sending", "false")
        val response: SalesIQResponse<Unit> = if (forceFail?.toBooleanStrictOrNull() == true) {
            SalesIQResponse.b(Throwable("Message sending failed for testing"))
        } else {
            val messageApi = getSyncSource()
            getSettings()
            val sid = AppData.getSharedPreferences().getString("sid", null)
            getSettings()
            val utsSid = AppData.getSharedPreferences().getString("utssid", null)
            val respondedMessageJson = respondedMessage?.let { AppData.gson.toJsonTree(it) }?.let { d_2.h(it) }
            // Explicit files take precedence over the single path in fileDetails.
            val uploadFiles = files ?: fileDetails?.localFilePath?.let { d_2.n0(File(it)) }
            // Voice notes are always uploaded under the fixed name, not the attachment's name.
            val fileName = if (fileDetails?.contentType == ContentType.VoiceNote) "Voice note.mp3" else attachment?.fileName
            val uploadFileType = fileDetails?.contentType ?: ContentType.Text
            val attachmentType = attachment?.type
            // Only a WmsFailedRetry sends true. Every other case passes null, not false.
            val resend = if (retryType == RetryType.WmsFailedRetry) true else null
            messageApi.sendMessage(
                screenName!!, chatId,
                referenceId, sid,
                utsSid, uniqueId, text,
                respondedMessageJson, uploadFiles,
                fileName, uploadFileType, attachmentType,
                uploadProgressListener, isEdit, isReply,
                resend
            )
        }

        if (response.isSuccess) {
            response.data
            // A follow-up sync is only scheduled for sends that carry an attachment, files or a
            // local file path.
            if ((attachment ?: files ?: fileDetails?.localFilePath) != null) {
                scheduleSync(sessionId, referenceId, null)
            }
            // The lock keeps the stored-message check and the WaitingForWms update together with
            // other holders of messageMutex.
            SyncLocks.messageMutex.withLock {
                val entity = getRemoteSource().getMessage(chatId, sessionId, referenceId).data
                val message = entity?.let { MessageMapper.toMessage(it, application) }
                LiveChatUtil.log(
                    "WmsDelay Message sent in API, ${if (message != null) "Message is yet to be received from WMS" else "Message has been received from WMS"}"
                )
                if (message != null) {
                    // The message is stored but not yet echoed back by WMS
                    getRemoteSource().updateStatus(sessionId, referenceId, DeliveryStatus.WaitingForWms)
                    // The wait runs on AppScope, so sendMessage2 returns without waiting for WMS.
                    AppScope.scope.launch {
                        awaitWmsAcknowledgement(chatId, sessionId, referenceId)
                    }
                }
            }
        }

        if (!response.isSuccess) {
            // A null error is replaced with code -1, so handleError and the status update below
            // still run.
            val errorCode = (response.error ?: b_2(
                null,
                SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")),
                null
            )).d
            if (errorCode != null) {
                getConversationsLocalDataSource().handleError(chatId, errorCode)
            }
            // Codes 6405, 6402 and 6400 start a sync and leave the stored status unchanged. Every
            // other code, including the -1 fallback, marks the message as Failure.
            when (errorCode) {
                6405 -> syncMessages(visitorId, chatId, sessionId, null, null, null, null, false, MessageScrollTarget.Bottom, false, false)
                6402, 6400 -> attachmentsLazy.value.syncConversation(chatId)
                else -> getRemoteSource().updateStatus(sessionId, referenceId, DeliveryStatus.Failure)
            }
        }
        return c_2.c(response)
    }

    companion object {
        var instance: ChatRepository? = null
        val lock = Any()
    }
}
