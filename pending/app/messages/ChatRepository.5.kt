package messages

import android.app.Application
import com.bumptech.glide.c_2
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import common.Dispatchers
import domain.MessageCleaner
import hashing.Hashing
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import local.ChatUiUtils
import mappers.MessageMapper as MessageEntityMapper
import mappers.MessageListMapper
import mappers.MessageMapper
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import result.error
import scope.AppScope
import utils.StringUtils
import common.TimeUtils

class ChatRepository(private val application: Application) : MessageCleaner {
    private lateinit var chatSettings: Lazy<*>
    private lateinit var attachmentStore: Lazy<*>
    private lateinit var channelStore: Lazy<*>
    private lateinit var syncLazy: Lazy<*>
    private lateinit var dependencyThree: Lazy<*>
    private lateinit var attachmentsLazy: Lazy<*>
    private val chatFilter = ChatUiUtils()

    suspend fun fetchAndStoreMessages(
        chatId: String,
        visitorId: String,
        wmsId: String,
        ackKey: String,
        startDate: Long,
        endDate: Long,
        dateFrame: Int,
    ) {
        // The session id comes from settings, not from chatId; without it nothing is fetched and
        // no time is updated.
        val chatIdSafe = getSettings().chatId
        if (!StringUtils.isNotEmpty(chatIdSafe)) return
        val messagesResp = getSyncSource().fetchMessages(
            chatSessionId = chatIdSafe!!,
            visitorId = visitorId,
            dateFrame = dateFrame,
            startDate = startDate
        )
        // A failed fetch leaves the last-modified time unchanged.
        if (!messagesResp.isSuccess()) return
        // While more data is available the fetched page is not stored; only the last-modified time
        // moves to endDate before returning.
        if (messagesResp.moreDataAvailable) {
            getConversationsLocalDataSource().updateMessageLastModifiedTime(wmsId, endDate)
            return
        }
        val data = messagesResp.data?.let {
            val chat = getConversationsLocalDataSource().getChat(wmsId)
            MessageListMapper.toMessages(
                data = it,
                context = application,
                chat = chat,
                chatId = chatId,
                chatSessionId = visitorId,
                wmsId = wmsId,
                currentAcknowledgementKey = ackKey,
                visitorId = getSettings().visitorId,
                gson = Dispatchers.gson
            )
        }
        data?.let { getRemoteSource().storeMessages(it) }
        // This runs even when the response carried no data, so an empty result still advances the
        // time to endDate.
        getConversationsLocalDataSource().updateMessageLastModifiedTime(wmsId, endDate)
    }

    /**
     * This returns at once; the sync runs later in AppScope, not in the caller's coroutine.
     */
    fun scheduleSync(chatId: String, uid: String, timeOut: Int?) {
        AppScope.launch {
            syncJob(this@ChatRepository, uid, timeOut, chatId)
        }
    }

    suspend fun saveMessage(message: Message): ApiResult<Unit> {
        var base = message
        // The feedback lookup emits lists of entities; the first entity of the first emission is used.
        val updated = getRemoteSource()
            .getFeedbackResult(
                message.acknowledgementKey,
                base.chatId,
                MessageType.Feedback
            )
            .data
            ?.firstOrNull()
            ?.firstOrNull()
            ?.let { MessageMapper.toMessage(it, application, visitor = false) }
        // The stored feedback version replaces the message, but the caller's attachment is kept.
        if (updated != null) {
            base = updated.copy(attachment = base.attachment)
        }
        val entity = MessageEntityMapper.toEntity(
            base,
            Dispatchers.gson,
            getSettings().visitorId ?: ""
        )
        return getRemoteSource().storeEntity(entity = entity, addToQueue = true)
    }

    suspend fun saveNewMessage(
        uId: String,
        chatId: String,
        sId: String,
        time: String,
        text: String?,
        messageType: MessageType,
        deliveryStatus: DeliveryStatus,
        attachment: Message.Attachment?,
        feedback: Message.Extras?,
        replyTo: Message.RespondedMessage?,
        entity: MessageEntity?,
        meta: Message.Meta?
    ) {
        // Text is wrapped as JSON, e.g. "hi" becomes {"text":"hi"}; null text leaves content and
        // plainContent null.
        val content = if (text != null)
            JsonObject().apply {
                addProperty("text", text)
            }.toString()
        else null
        val local = getRemoteSource()
        // A time that is not all digits falls back to the current time for both clientTime and
        // dayHash.
        local.storeEntity(
            MessageEntity(
                uId = uId,
                chatId = chatId,
                sId = sId,
                sync = true,
                feedback = feedback?.let { Dispatchers.gson.toJson(it) },
                messageType = messageType.stringValue,
                deliveryStatus = deliveryStatus.ordinal,
                time = time,
                currentVisitorId = "",
                visitorId = getSettings().visitorId,
                sender = Dispatchers.gson.toJson(
                    DisplayName(
                        displayName = getSettings().displayName,
                        isHashed = Hashing.isHashed(getSettings().displayName) == true
                    )
                ),
                attachment = attachment?.let { Dispatchers.gson.toJson(it) },
                meta = meta?.let { Dispatchers.gson.toJson(it) },
                replyTo = replyTo?.let { Dispatchers.gson.toJson(it) },
                tokens = text?.let { text ->
                    Hashing.extractTokens(text)?.let { Dispatchers.gson.toJson(it) }
                },
                content = content,
                plainContent = content?.let { StringUtils.toPlainText(it) },
                entity = Dispatchers.gson.toJson(entity),
                time1 = MessageEntity.Time(
                    clientTime = time.toLongOrNull() ?: TimeUtils.now(),
                    dayHash = c_2.q0(time.toLongOrNull() ?: TimeUtils.now())
                )
            ),
            addToQueue = true
        )
    }

    /**
     * The status is set to Failure before the sync is scheduled, with no timeout.
     */
    suspend fun markMessageFailed(chatId: String, uid: String) {
        getRemoteSource().updateDeliveryStatus(chatId, uid, DeliveryStatus.Failure)
        scheduleSync(chatId, uid, null)
    }

    suspend fun fetchVisitorWmsId(chatId: String, phone: String): ApiResult<String> =
        getSettings().visitorId?.let { visitorId ->
            getRemoteSource().fetchWmsId(
                chatId = chatId,
                visitorId = visitorId,
                phone = phone
            )
        } ?: ApiResult.error(Throwable("Visitor WmsId must not be null"))

    // Returns null without a message id, true when the sync time was recorded, false otherwise.
    suspend fun updateSyncTime2(message: MessageResponse, wmsId: String): Boolean? {
        val messageId = message.messageId ?: return null
        val isPresent = getRemoteSource().checkSyncStatus(wmsId, messageId).data
        // Only an explicit false records the sync time; a null result from the check returns false
        // without updating.
        if (isPresent == false) {
            getConversationsLocalDataSource().updateSyncTimeList(wmsId, message.serverTime)
            return true
        }
        return false
    }

    suspend fun saveFormMessage(
        chat: SalesIQChat,
        pickListMessage: Form.Message,
        sync: Boolean
    ): Result<Unit> =
        try {
            // Without a visitor id nothing is stored, yet success is still returned.
            getSettings().visitorId?.let {
                val message = MessageEntityMapper.toEntity(
                    createFormMessage(chat, TimeUtils.now(), pickListMessage),
                    Dispatchers.gson,
                    it
                )
                getRemoteSource().storeEntity(
                    entity = message,
                    addToQueue = sync
                )
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
            Result.failure(e)
        }

    suspend fun saveMessages(messages: List<Message>, sync: Boolean?): ApiResult<Unit> {
        // A missing visitor id is stored as an empty string. An empty list writes nothing and
        // still returns success.
        val visitorId = getSettings().visitorId ?: ""
        messages.map {
            MessageEntityMapper.toEntity(it, Dispatchers.gson, visitorId)
        }.forEach {
            var newE = it
            newE.let {
                // Each message takes the clientTime of the chat's last stored entity, unless that
                // time is -1.
                getRemoteSource().getLastMessageEntity(it.chatId).data?.time?.clientTime?.let { time ->
                    if (time != -1L) {
                        newE = it.copy(time = it.time.copy(clientTime = time))
                    }
                }
                // A null sync keeps the mapped read flag; true marks the entity unread, false
                // marks it read.
                sync?.let { isSynced ->
                    newE = newE.copy(readStatus = !isSynced)
                }
                getRemoteSource().updateEntity(entity = newE, addToQueue = true)
            }
        }
        return ApiResult(Unit)
    }
}
