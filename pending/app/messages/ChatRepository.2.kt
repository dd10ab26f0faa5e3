package app.messages

import android.app.Application
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import json.MapperDefaults as MappingConfig
import feedback.FeedbackVisibilityCheck
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.job
import mappers.MessageMapper
import app.message.DeliveryStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import repository.MessageCleaner
import upload.UploadManager
import util.isNotNullAndNotEmpty
import util.toSafeLong

class ChatRepository : MessageCleaner {

    lateinit var application: Application
    lateinit var attachmentStore: Lazy<*>
    lateinit var channelStore: Lazy<*>
    lateinit var chatSettings: Lazy<*>
    lateinit var lazyDependency: Lazy<*>
    lateinit var chatFilter: FeedbackVisibilityCheck

    /**
     * Re-sends a pending message: a single message goes through sendMessage, while a message with
     * chained ids re-sends every chained message in one sendMessages call.
     */
    suspend fun resendPendingMessages(chatID: String, pendingMsgID: String): ApiResult<Any?> {

        // Set only when the single message's local file size is at least 51200000; the flag is
        // attached to whichever successful result is returned.
        val shouldVerifyChatStatus = Ref.BooleanRef()
        var chainedMessagesResult: ApiResult<Any?>? = null

        var result = remoteSource.getMessage(chatID, null, null, pendingMsgID) as ApiResult<Any?>

        if (result.isSuccess) {
            val messageObj = result.data as MessageEntity?
            val message: Message? = messageObj?.let {
                MessageMapper.toMessage(it, application, MappingConfig.DEFAULT, false, false, chatFilter)
            }
            val chainedMessages = message?.extras?.chainedMessageIds

            if (chainedMessages == null) {
                // Any non-null extras count as an upload here, unlike the chained branch, which
                // checks for a local file path.
                val isUpload = message?.extras != null
                val deliveryStatus = when {
                    isUpload -> DeliveryStatus.Uploading
                    else -> DeliveryStatus.Sending
                }
                remoteSource.fetchVisitorWmsId(chatID, pendingMsgID, deliveryStatus)
                // Track the running upload job by chat and message id
                if (isUpload) {
                    // Keyed as "<chatID>_<pendingMsgID>" so this coroutine's job can be found by
                    // chat and message id.
                    UploadManager.uploadJobs[chatID + "_" + pendingMsgID] = coroutineContext.job
                }

                message?.let { msg ->
                    if (msg.conversationId != null) {
                        val size = msg.extras?.localFileSize
                        if (size.toSafeLong() >= 51200000L) shouldVerifyChatStatus.element = true
                        val replyToUniqueID = msg.replyTo?.uniqueID
                        val retryType = if (msg.status == DeliveryStatus.WmsFailure) RetryType.WmsFailedRetry else RetryType.GeneralRetry
                        chainedMessagesResult = sendMessage(msg.acknowledgementKey, chatID, msg.conversationId!!, pendingMsgID, replyToUniqueID, msg.content, msg.messageType, msg.attachment, msg.extras, msg.respondedMessage, null, retryType, false, false)
                    }
                }
            } else {
                // Non-null here, since this branch runs only when chainedMessageIds is set.
                val chainedEntities = remoteSource.getMessages(message?.extras?.chainedMessageIds!!)
                val chainedMsgs = MessageMapper.toMessages(chainedEntities, application, MappingConfig.DEFAULT, null)
                val wmsFailure = Ref.BooleanRef()
                // Once any chained message is a WmsFailure the flag stays set, so the whole batch
                // retries as WmsFailedRetry.
                for (chm in chainedMsgs) {
                    if (!wmsFailure.element) {
                        wmsFailure.element = chm.status == DeliveryStatus.WmsFailure
                    }
                    val deliveryStatus = when {
                        chm.extras?.localFilePath.isNotNullAndNotEmpty() -> DeliveryStatus.Uploading
                        else -> DeliveryStatus.Sending
                    }
                    remoteSource.fetchVisitorWmsId(chm.chatId, chm.id, deliveryStatus)
                }

                val retryType = if (wmsFailure.element) RetryType.WmsFailedRetry else RetryType.GeneralRetry
                chainedMessagesResult = sendMessages(
                    message?.acknowledgementKey,
                    message?.chatId,
                    message?.conversationId!!,
                    chainedMsgs,
                    retryType
                )
            }

        }

        if (result.isSuccess) {
            result.data as MessageEntity?
            result = result.withFlag(shouldVerifyChatStatus.element)
        }

        // A send result replaces the fetch result; a failed send is returned without the flag.
        // With no send (no message or no conversationId), the flagged fetch result is returned.
        val sendResult = chainedMessagesResult
        if (sendResult != null) {
            if (sendResult.isSuccess) {
                sendResult.data as Unit?
                result = sendResult.withFlag(shouldVerifyChatStatus.element)
            } else {
                result = sendResult
            }
        } else if (result.isSuccess) {
            result.data as Boolean
            result = result.withFlag(shouldVerifyChatStatus.element)
        }

        return result
    }

}
