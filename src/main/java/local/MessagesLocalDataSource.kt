package local

import androidx.sqlite.db.SimpleSQLiteQuery
import app.chat.messages.MessageDao
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import hashing.Hashing
import json.GsonProvider
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The messages repository's local store: the `messages` table through [MessageDao]. Reads that
 * can fail come back as [SalesIQResult]; the flows re-run when the table changes.
 */
class MessagesLocalDataSource(@get:JvmName("messagesDao") val messagesDao: MessageDao) {

    /** Over the app's own database. */
    constructor() : this(MobilistenDatabase.getInstance(AppContextHolder.getApplication()).messagesDao())

    fun getMessagesDao(): MessageDao = messagesDao

    fun getMessageDao(): MessageDao = messagesDao

    fun notifyMessagesUpdated() {
        // The table's flows check for the change now rather than at the next transaction's end.
        messagesDao.database.invalidationTracker.refreshVersionsAsync()
    }

    /** The message with this id in the chat (the key and unique id are not needed to find it). */
    suspend fun getMessage(chatId: String, acknowledgementKey: String?, uniqueId: String?, messageId: String): SalesIQResult<MessageEntity?> =
        result { messagesDao.getMessage(chatId, messageId) }

    /** The message with this id in the chat; the conversation id narrows nothing further. */
    suspend fun getMessage(conversationId: String?, chatId: String, messageId: String): SalesIQResult<MessageEntity?> =
        result { messagesDao.getMessage(chatId, messageId) }

    suspend fun getMessage(
        conversationId: String?,
        messageId: String,
        acknowledgementKey: String?,
        uniqueId: String?,
        chatId: String
    ): SalesIQResult<MessageEntity?> = result { messagesDao.getMessage(chatId, messageId) }

    /** The chat's oldest message when [isTop], else the message with this id. */
    suspend fun getMessage(chatId: String, messageId: String, isTop: Boolean): SalesIQResult<MessageEntity?> =
        result {
            if (isTop) query("SELECT * FROM messages WHERE chat_id = ? ORDER BY client_time ASC LIMIT 1", chatId).firstOrNull()
            else messagesDao.getMessage(chatId, messageId)
        }

    /** The message with this unique id (or, without one, this id) in the chat. */
    suspend fun findMessage(
        conversationId: String?,
        chatId: String,
        messageId: String?,
        uniqueId: String?,
        acknowledgementKey: String?
    ): SalesIQResult<MessageEntity?> = result {
        when {
            uniqueId != null -> messagesDao.getMessageByUniqueId(chatId, uniqueId)
            messageId != null -> messagesDao.getMessage(chatId, messageId)
            else -> null
        }
    }

    /** Every stored message, oldest first. */
    suspend fun getMessages(): SalesIQResult<List<MessageEntity>> =
        result { query("SELECT * FROM messages ORDER BY client_time ASC") }

    suspend fun getMessages(messageIds: List<String>): List<MessageEntity> = getMessagesByIds(messageIds)

    suspend fun getMessagesByIds(messageIds: List<String>): List<MessageEntity> {
        if (messageIds.isEmpty()) return emptyList()
        val marks = messageIds.joinToString(",") { "?" }
        return query("SELECT * FROM messages WHERE message_id IN ($marks) ORDER BY client_time ASC", *messageIds.toTypedArray())
    }

    fun getMessages(conversationId: String?, chatId: String): SalesIQResult<Flow<List<MessageEntity>?>> =
        SalesIQResult(messagesDao.getMessages(chatId))

    fun getMessagesFlow(conversationId: String?, chatId: String): SalesIQResult<Flow<List<MessageEntity>?>> =
        getMessages(conversationId, chatId)

    fun getMessagesOfType(messageId: String?, chatId: String, type: MessageType): SalesIQResult<Flow<List<MessageEntity>?>> =
        SalesIQResult(messagesDao.getMessagesByType(messageId, chatId, type.stringValue))

    fun getMessagesFlowByType(messageId: String?, chatId: String, type: MessageType): SalesIQResult<Flow<List<MessageEntity>?>> =
        getMessagesOfType(messageId, chatId, type)

    /**
     * The chat's messages (only those of [type] when given) oldest first, as they change; without a
     * chat id, the messages of the type stored under the acknowledgement key.
     */
    fun fetchPage(acknowledgementKey: String?, chatId: String?, type: MessageType?): SalesIQResult<Flow<List<MessageEntity>?>> = when {
        chatId != null -> if (type == null) getMessages(null, chatId) else getMessagesOfType(null, chatId, type)
        acknowledgementKey != null && type != null -> SalesIQResult(messagesDao.getMessagesByTypeAndKey(acknowledgementKey, type.stringValue))
        else -> SalesIQResult.failure(Throwable("A chat id, or an acknowledgement key with a type, is needed to load messages"))
    }

    /** The messages of this type under the acknowledgement key (or, without one, the chat). */
    fun getFeedbackResult(acknowledgementKey: String?, chatId: String, type: MessageType): SalesIQResult<Flow<List<MessageEntity>?>> =
        if (acknowledgementKey != null) SalesIQResult(messagesDao.getMessagesByTypeAndKey(acknowledgementKey, type.stringValue))
        else getMessagesOfType(null, chatId, type)

    suspend fun getLastMessageEntity(chatId: String): SalesIQResult<MessageEntity?> =
        result { messagesDao.getLastMessage(chatId) }

    suspend fun getLastMessageByChatId(chatId: String): SalesIQResult<MessageEntity?> = getLastMessageEntity(chatId)

    /** The chat's newest message the server has (it has a server time). */
    suspend fun getLastSyncedMessageByChatId(chatId: String): SalesIQResult<MessageEntity?> = result {
        query("SELECT * FROM messages WHERE chat_id = ? AND server_time > 0 ORDER BY server_time DESC LIMIT 1", chatId).firstOrNull()
    }

    suspend fun getLastMessageByAcknowledgementKey(acknowledgementKey: String): SalesIQResult<MessageEntity?> =
        result { messagesDao.getMessagesByAcknowledgementKey(acknowledgementKey).firstOrNull() }

    suspend fun getLastSyncedMessageByAcknowledgementKey(acknowledgementKey: String): SalesIQResult<MessageEntity?> = result {
        query(
            "SELECT * FROM messages WHERE acknowledgement_key = ? AND server_time > 0 ORDER BY server_time DESC LIMIT 1",
            acknowledgementKey
        ).firstOrNull()
    }

    /** The number of unread messages of this type not sent by [visitorId]. */
    suspend fun getMessagesCount(visitorId: String, type: MessageType): SalesIQResult<Int> = result {
        query(
            "SELECT * FROM messages WHERE message_type = ? AND (read_status IS NULL OR read_status = 0) AND (sender IS NULL OR sender != ?)",
            type.stringValue, visitorId
        ).size
    }

    /** Whether the message is stored: true, false, or null when the check failed. */
    suspend fun checkSyncStatus(chatId: String, messageId: String): SalesIQResult<Boolean?> =
        result { messagesDao.getCount(chatId, messageId) > 0 }

    /** The newest time the server edited or deleted one of the chat's stored messages, or null. */
    suspend fun getLastMessageModifiedTime(chatId: String?): SalesIQResult<Long?> = result {
        query("SELECT * FROM messages WHERE chat_id = ? AND (is_edited = 1 OR is_deleted = 1)", chatId)
            .maxOfOrNull { maxOf(it.time.serverTime, it.deletedTime ?: 0L) }
    }

    suspend fun insertMessage(entity: MessageEntity, notify: Boolean) {
        messagesDao.insertMessage(entity)
        if (notify) notifyMessagesUpdated()
    }

    suspend fun insertMessages(entities: List<MessageEntity>) = messagesDao.insertMessages(entities)

    suspend fun storeMessages(entities: List<MessageEntity>) = messagesDao.insertMessages(entities)

    suspend fun storeEntity(entity: MessageEntity, addToQueue: Boolean): SalesIQResult<Unit> = result {
        insertMessage(entity, addToQueue)
    }

    /** Stores the row, replacing one with its id; [notify] tells the message list at once. */
    suspend fun saveEntity(entity: MessageEntity, notify: Boolean): SalesIQResult<Unit> = storeEntity(entity, notify)

    suspend fun updateEntity(entity: MessageEntity, addToQueue: Boolean): SalesIQResult<Unit> = storeEntity(entity, addToQueue)

    suspend fun updateMessages(entities: List<MessageEntity>) = messagesDao.insertMessages(entities)

    /**
     * Stores a page that fills gaps: every entity is written (a stored one is replaced). Returns
     * the server times of the recorded gaps it filled.
     */
    suspend fun insertMessagesForUnSyncedTimes(chatId: String?, entities: List<MessageEntity>, unSyncedTimes: List<Long>?): List<Long> {
        messagesDao.insertMessages(entities)
        val times = entities.map { it.time.serverTime }.toSet()
        return unSyncedTimes.orEmpty().filter { it in times }
    }

    suspend fun updateStatus(chatId: String, messageId: String, status: DeliveryStatus) =
        messagesDao.updateStatus(chatId, messageId, status)

    suspend fun updateMessageStatus(chatId: String, messageId: String, status: DeliveryStatus) =
        messagesDao.updateStatus(chatId, messageId, status)

    suspend fun updateDeliveryStatus(chatId: String, messageId: String, status: DeliveryStatus) =
        messagesDao.updateStatus(chatId, messageId, status)

    suspend fun updateMessagesStatus(chatId: String, messageIds: List<String>, status: DeliveryStatus) {
        messageIds.forEach { messagesDao.updateStatus(chatId, it, status) }
    }

    /** Marks one message read (or unread), found by id in the conversation or the chat. */
    suspend fun markMessageAsRead(chatId: String?, conversationId: String?, messageId: String, read: Boolean) {
        val entity = query(
            "SELECT * FROM messages WHERE message_id = ? AND ((? IS NOT NULL AND chat_id = ?) OR (? IS NOT NULL AND conversation_id = ?))",
            messageId, chatId, chatId, conversationId, conversationId
        ).firstOrNull() ?: return
        messagesDao.insertMessage(entity.copy(readStatus = read))
    }

    /**
     * Renames the sender of the visitor's messages in the chat (the name the real-time channel
     * reports, kept as the rows' DisplayName); answers the name.
     */
    suspend fun fetchWmsId(chatId: String, visitorId: String, phone: String): SalesIQResult<String> = result {
        messagesDao.updateSenderDisplayName(chatId, visitorId, GsonProvider.gson.toJson(DisplayName(phone, Hashing.hash(phone))))
        notifyMessagesUpdated()
        phone
    }

    suspend fun deleteMessage(chatId: String, messageId: String): SalesIQResult<Unit> =
        result { messagesDao.deleteMessage(chatId, messageId) }

    suspend fun deleteMessagesByIds(chatId: String, messageIds: List<String>) {
        messageIds.forEach { messagesDao.deleteMessage(chatId, it) }
    }

    suspend fun deleteMessagesByType(chatId: String, type: MessageType) =
        messagesDao.deleteMessagesByType(chatId, type.stringValue)

    /**
     * Forgets the local file of each message (its local_file_path, local_file_name and
     * local_file_size), found by id in the conversation, or anywhere when the id is empty.
     */
    suspend fun clearLocalFileDetails(conversationId: String, messageIds: List<String>): SalesIQResult<Unit> = result {
        getMessagesByIds(messageIds)
            .filter { conversationId.isEmpty() || it.conversationId == conversationId || it.chatId == conversationId }
            .forEach { entity ->
                val extras = entity.extras?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: JsonObject()
                listOf("local_file_path", "local_file_name", "local_file_size").forEach { extras.remove(it) }
                messagesDao.updateExtras(entity.chatId, entity.messageId, extras.toString())
            }
    }

    private suspend fun query(sql: String, vararg args: Any?): List<MessageEntity> =
        messagesDao.getMessagesByRawQuery(SimpleSQLiteQuery(sql, args))

    private suspend fun <T> result(block: suspend () -> T): SalesIQResult<T> = try {
        SalesIQResult(block())
    } catch (e: Exception) {
        SalesIQResult.failure(e)
    }
}
