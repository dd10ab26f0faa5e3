package app.messages

import android.app.Application
import com.appsbunches.alreefstore.R
import com.bumptech.glide.R0
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.remote.responses.c
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.utils.LiveChatUtil
import feedback.FeedbackVisibilityCheck
import feedback.MessagesLocalDataSource
import json.GsonProvider
import json.MapperDefaults
import mappers.MessageMapper
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import app.message.VerticalPosition
import names.DisplayNameUtils
import preferences.PreferenceHelper
import remote.MessageApi
import reporting.ReportsRemoteDataSource
import reports.ErrorReport
import reports.Report
import repository.MessageCleaner
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import sync.SyncDirection
import utils.StringUtils

class ChatRepository(
    private val application: Application,
    private val attachmentQueueManager: Lazy<ChatLauncherCoroutine>,
    private val chatQueueManager: Lazy<ChatLauncherCoroutine>,
    private val syncQueueManager: Lazy<ReportsRemoteDataSource>,
    private val chatSettings: Lazy<PreferenceHelper>,
    private val channelStore: Lazy<ConversationsLocalDataSource>,
    private val syncSource: Lazy<MessageApi>,
    private val remoteSource: Lazy<MessagesLocalDataSource>,
    private val chatFilter: FeedbackVisibilityCheck
) : MessageCleaner {

    /**
     * Each Lazy dependency is resolved on first access through these getters, not when the
     * repository is built.
     */
    val settings get() = chatSettings.value
    val conversationsLocalDataSource get() = channelStore.value
    val messageApi get() = syncSource.value
    val messagesLocalDataSource get() = remoteSource.value

    @Suppress("UNCHECKED_CAST")
    suspend fun getLastMessage(
        ackKey: String?, chatId: String?, isSyncCall: Boolean?
    ): SalesIQResult<Message?> {

        // The acknowledgement key wins over the chat id whenever both are given; a null isSyncCall
        // counts as false and reads the unsynced message.
        val result =
            if (ackKey != null) {
                if (isSyncCall != true) {
                    messagesLocalDataSource.getLastMessageByAcknowledgementKey(ackKey)
                } else {
                    messagesLocalDataSource.getLastSyncedMessageByAcknowledgementKey(ackKey)
                }
            } else if (chatId != null) {
                if (isSyncCall == true) {
                    messagesLocalDataSource.getLastSyncedMessageByChatId(chatId)
                } else {
                    messagesLocalDataSource.getLastMessageByChatId(chatId)
                }
            } else {
                // Neither key nor chat id means nothing can be looked up, so this fails before
                // touching the local source.
                return SalesIQResult.failure(Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()"))
            }
        return if (result.isSuccess) {
            result.withData(
                result.data?.let {
                    MessageMapper.toMessage(
                        it, application, MapperDefaults.DEFAULT, false, false, chatFilter
                    )
                })
        } else {
            // A failed result carries no data, so it is passed back unchanged under the mapped
            // message type.
            result as SalesIQResult<Message?>
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllMessages(): SalesIQResult<List<Message>> {
        val result = messagesLocalDataSource.getMessages()
        return if (result.isSuccess) {
            result.withData(
                MessageMapper.toMessages(
                    result.data,
                    application,
                    MapperDefaults.DEFAULT,
                    chatFilter
                )
            )
        } else {
            result as SalesIQResult<List<Message>>
        }
    }

    fun createFormMessage(chat: SalesIQChat, time: Long, formMessage: Form.Message): Message {
        var attenderid: String? = null
        var attenderName: String? = null
        var isBotAttender = false
        // Attender details are copied only from triggered chats; other chats use the fallbacks
        // below.
        if (chat.isTriggeredChat()) {
            attenderName = chat.getAttenderName()
            isBotAttender = chat.isBotAttender()
            attenderid = chat.getAttenderid()
        }

        // Blank or whitespace-only values count as missing. The id falls back to "form_sender";
        // the name tries the form's display name, then the dorveno introduction string.
        attenderid = if (attenderid == null || attenderid.trim().isEmpty()) "form_sender" else attenderid
        attenderName = if (attenderName == null || attenderName.trim().isEmpty()) formMessage.displayName else attenderName
        attenderName = if (attenderName == null || attenderName.trim().isEmpty()
        ) application.getString(R.string.livechat_messages_prechatform_introduction_name) else attenderName

        return Message(
            chat.getConvID(),
            chat.getVisitorid(),
            chat.getChid()!!,
            MessageType.Text,
            DeliveryStatus.Sent,
            time.toString(),
            "",
            formMessage.stringResourceId,
            formMessage.text,
            null,
            time,
            time,
            attenderid,
            attenderName,
            DisplayName(attenderName, DisplayNameUtils.isSpecialName(attenderName)),
            null,
            chat.getRchatid(),
            null,
            formMessage.meta?.let {
                // The input card is serialized to JSON and parsed back to turn the form's card
                // into a Message.Meta.InputCard. The message is a dorveno form only when it has
                // non-blank text.
                Form.Message.a(
                    it, application, chat.getConvID()
                )?.copy(
                    inputCard = GsonProvider.gson.fromJson(
                        GsonProvider.gson.toJson(it.inputCard),
                        Message.Meta.InputCard::class.java
                    ), isFormMessage = true, isDorveNoForm = StringUtils.hasText(formMessage.text)
                )
            },
            null,
            isBotAttender
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun markReadReceipt(
        sender: String, messageId: String, direction: VerticalPosition
    ): SalesIQResult<Message?> {

        // Top direction selects the message by the boolean flag; every other position passes
        // false.
        val result = messagesLocalDataSource.getMessage(sender, messageId, direction == VerticalPosition.Top)
        return if (result.isSuccess) {
            result.withData(
                result.data?.let { entity ->
                    MessageMapper.toMessage(
                        entity,
                        application,
                        MapperDefaults.DEFAULT,
                        false,
                        false,
                        chatFilter
                    )
                })
        } else {
            result as SalesIQResult<Message?>
        }

    }

    // The newest message with this acknowledgement key that still carries a temporary chat id
    suspend fun getTempChatId(acknowledgementKey: String) = runCatching {
        // Any exception from the DAO is logged and captured in the result instead of being thrown.
        messagesLocalDataSource.getMessagesDao()
            .getMessagesByAcknowledgementKey(acknowledgementKey)
            .firstOrNull { latestMessage ->
                latestMessage.chatId == "temp_chid" || latestMessage.chatId == "trigger_temp_chid" ||
                    latestMessage.chatId == "proactive_chid"
            }
            ?.chatId
    }
        .onFailure { ex ->
            LiveChatUtil.log(ex)
        }
        .R0()

    suspend fun getMessageSyncData(sender: String) = runCatching {
        val topLatestTS = conversationsLocalDataSource.getSyncTime(sender, SyncDirection.Top).data
        // The first flag is always true; the second is true only when the stored Top sync time is
        // exactly -2.
        MessageSyncData(
            true, topLatestTS == -2L
        )
    }.onFailure { ex -> LiveChatUtil.log(ex) }.R0()

    suspend fun getUnreadCount(
        visitorId: String, type: MessageType
    ): SalesIQResult<Int> {

        val result = messagesLocalDataSource.getMessagesCount(visitorId, type)
        // A missing count is reported as 0 rather than null.
        return if (result.isSuccess) result.withData(StringUtils.orDefault(result.data, 0)) else result

    }

    suspend fun reportScreen(report: Report) {
        // Without a screen name the report is silently dropped.
        if (settings.getScreenName() != null) {
            syncQueueManager.value.sendReport(settings.getScreenName()!!, report)
        }
    }

    suspend fun readMessage2(
        visitorchatkey: String?,
        messageId: String
    ): SalesIQResult<*> {
        val channelKey = settings.getScreenName()
        val isReadReceiptsEnabled = settings.isReadReceiptsEnabled()
        // A missing screen name is checked first, reported with code 10, then failed. Disabled
        // read receipts fail without any report.
        if (channelKey == null || !isReadReceiptsEnabled) {
            if (channelKey == null) {
                reportScreen(ErrorReport("Screen name must not be null", 10))
                return SalesIQResult.failure<Any>(Throwable("Screen Name must not be Null for readMessage()"))
            }
            return SalesIQResult.failure<Any>(
                Throwable("Message (ID - $messageId) cannot be read as the Read receipts feature was disabled")
            )
        }
        val response = messageApi.sendReadReceipt(channelKey, visitorchatkey, messageId)
        // The message is marked read locally after the API call whatever the response was; the
        // returned result still reflects the network response.
        messagesLocalDataSource.markMessageAsRead(null, visitorchatkey, messageId, true)
        return response.c()
    }

    companion object {
        @JvmField
        val lock: Any = Any()
    }
}
