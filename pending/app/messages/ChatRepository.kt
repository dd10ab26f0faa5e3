package app.messages

import android.app.Application
import chats.WaitingChatUtils
import com.appsbunches.alreefstore.R
import com.google.gson.Gson
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.reconnect.ConversationManager as ConversationsRepository
import json.GsonProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import local.MessagesLocalDataSource
import mappers.toMessage
import mappers.toMessageEntity
import model.MessageMode
import app.message.MessageType
import preferences.PreferenceHelper
import conversationsremote.ConversationsRemoteDataSource
import remote.FilesRemoteDataSource
import remote.MessagesRemoteDataSource
import repositories.MessageCleaner
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import common.TimeUtils

class ChatRepository(val application: Application) : MessageCleaner {

    private val messagesRemoteDataSourceLazy = lazy { MessagesRemoteDataSource() }
    private val messagesLocalDataSourceLazy = lazy { MessagesLocalDataSource() }
    private val conversationsLocalDataSourceLazy = lazy { ConversationsLocalDataSource() }
    private val conversationsRemoteDataSourceLazy = lazy { ConversationsRemoteDataSource() }
    private val channelStore = lazy { ConversationsRepository(application) }
    private val filesRemoteDataSourceLazy = lazy { FilesRemoteDataSource() }
    private val usersSharedPrefsLazy = lazy { PreferenceHelper(application) }

    // Used when mapping entities that refer to other messages.
    val messageMapper: (MessageEntity) -> Message = { it.toMessage(application, gson, false, false, null) }

    companion object {
        @JvmField
        var instance: ChatRepository? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        val gson: Gson
            get() = GsonProvider.gson

        // Joins the labels of the entries whose value is missing, ending with a full stop.
        @JvmStatic
        fun getEmptyFieldsText(fields: ArrayList<Pair<Any?, String>>): String =
            "${fields.filter { it.first?.toString().isNullOrEmpty() }.joinToString(", ") { it.second }}."
    }

    suspend fun sendChatMessage(messageRef: Ref.ObjectRef<Message?>, chat: SalesIQChat) {
        val zuid = usersSharedPrefs.zuid
        // The message is stored only when a zuid exists, but the conversation is synced either
        // way.
        if (zuid != null) {
            val entity = messageRef.element?.toMessageEntity(gson, zuid)
            if (entity != null) {
                messagesLocalDataSource.insertMessage(entity, true)
            }
        }
        channelStore.value.syncConversation(chat.chid)
    }

    suspend fun refreshMessageDates(conversationId: String, chatId: String): ApiResult<Unit> {
        val chat = LiveChatUtil.getChat(chatId)
        // Only the first emission of the message flow is used. If there is none, nothing is
        // updated, yet success is still returned.
        val messages = messagesLocalDataSource.getMessages(conversationId, chatId).data?.firstOrNull()
        if (messages != null) {
            val updatedMessages = messages.mapIndexed { index, entity ->
                val message = entity.toMessage(application, gson, false, false, null)
                val time = entity.time.copy(formattedClientTime = TimeUtils.formatTime(entity.time.clientTime))
                // Question messages always count as bot messages. Otherwise the sender must start
                // with "$", have no operation user, and not be in Trigger mode.
                val isBot = message.messageType == MessageType.Question ||
                    (message.sender?.startsWith("$") == true &&
                        message.meta?.operationUser == null &&
                        (message.mode == null || message.mode != MessageMode.Trigger))
                var updatedEntity = entity.copy(isBot = isBot, time = time)
                val dateDifference = LiveChatUtil.getDateDifference(application, updatedEntity.time.clientTime)
                var formattedClientTime = updatedEntity.time.formattedClientTime
                // Only days other than today get the day prefix, e.g. "Yesterday, 10:15".
                if (dateDifference != application.getString(R.string.livechat_day_today)) {
                    formattedClientTime = "$dateDifference, $formattedClientTime"
                }
                // Date labels are only shown once the chat has been picked up.
                if (chat != null || WaitingChatUtils.getWaitingChatDetails(conversationId)?.attenderId != null) {
                    // Today and yesterday show only the day word; older days show "day, time".
                    val dateLabel = if (dateDifference != application.getString(R.string.livechat_day_today) &&
                        dateDifference != application.getString(R.string.livechat_day_yesterday)
                    ) formattedClientTime else dateDifference
                    // A previousMessageTime of -1 drops the label on every entry except the last
                    // one in the list.
                    updatedEntity = if (updatedEntity.time.previousMessageTime == -1L &&
                        index != (messages.size - 1).coerceAtLeast(0)
                    ) {
                        updatedEntity.copy(formattedDate = null)
                    } else if (LiveChatUtil.getDateDifference(application, updatedEntity.time.previousMessageTime)
                            .equals(dateDifference, ignoreCase = true) &&
                        updatedEntity.time.previousMessageTime != -2L
                    ) {
                        updatedEntity.copy(formattedDate = null)
                    } else {
                        updatedEntity.copy(formattedDate = dateLabel)
                    }
                }
                updatedEntity
            }
            messagesLocalDataSource.updateMessages(updatedMessages)
        }
        return ApiResult(Unit)
    }

    suspend fun syncTimeList(chatId: String, timeList: List<Long>?, updateMessages: Boolean = true) {
        // A null timeList skips storing but still syncs messages against the times already stored.
        if (timeList != null) {
            conversationsLocalDataSource.syncTimeList(chatId, timeList)
        }
        // With updateMessages false, only the time list is stored.
        if (!updateMessages) {
            return
        }
        val localDataSource = messagesLocalDataSource
        val unSyncedTimes = conversationsLocalDataSource.getUnSyncedTimeList(chatId).data
        localDataSource.messagesDao.syncMessageTimes(chatId, unSyncedTimes) { localDataSource.notifyMessagesUpdated() }
    }

    suspend fun loadMessages(chatId: String): ApiResult<*> {
        var message: Message? = null
        // Only the first InlineForm message is rewritten, as plain Text with its form disabled.
        val result = messagesLocalDataSource.getMessagesOfType(null, chatId, MessageType.InlineForm)
        if (result.isSuccess) {
            val entities = (result.data as Flow<List<MessageEntity>?>).firstOrNull()
            val meta = if (entities != null) {
                val currentMeta = if (entities.isNotEmpty()) {
                    val entity = entities.firstOrNull()
                    message = entity?.toMessage(application, gson, false, false, null)
                    // The JSON round trip builds a separate Meta object, so disabling the form
                    // does not touch the meta held by the mapped message.
                    gson.fromJson(gson.toJson(message?.meta), Message.Meta::class.java)
                } else {
                    null
                }
                currentMeta?.copy(isFormEnabled = false)
            } else {
                null
            }
            message?.let {
                val updatedMessage = it.copy(messageType = MessageType.Text, meta = meta)
                val entity = updatedMessage.toMessageEntity(gson, usersSharedPrefs.zuid ?: "")
                messagesLocalDataSource.insertMessage(entity, false)
            }
        }
        // A failed lookup is returned unchanged, and a successful one carries Unit.
        return if (result.isSuccess) result.withData(Unit) else result
    }
}
