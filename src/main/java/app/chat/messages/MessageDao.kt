package app.chat.messages

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.message.DeliveryStatus
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * The `messages` table's DAO, written the way Room's generated implementation would be: inserts
 * through insertion adapters, updates and deletes through shared statements, reads through
 * MessageQueryCallable. Flows re-run their query whenever the table changes.
 */
class MessageDao(@JvmField val database: RoomDatabase) {

    private val insertOrIgnore = insertionAdapter("INSERT OR IGNORE")
    private val insertOrReplace = insertionAdapter("INSERT OR REPLACE")
    private val statements = HashMap<String, SharedSQLiteStatement>()

    suspend fun getCount(chatId: String, messageId: String): Int =
        read("SELECT COUNT(*) FROM MESSAGES WHERE chat_id = ? AND message_id = ?", 2, chatId, messageId)

    /** The chat's rows of one type in time order, one row only when messageId is given. */
    fun getMessagesByType(messageId: String?, chatId: String, type: String): Flow<List<MessageEntity>?> =
        flow(
            "SELECT * FROM messages WHERE (? IS NULL OR message_id = ?) AND chat_id = ? AND message_type = ? ORDER BY client_time ASC",
            messageId, messageId, chatId, type,
        )

    /** The chat's rows oldest first (client time, then server time). */
    fun getMessages(chatId: String): Flow<List<MessageEntity>?> =
        flow("SELECT * FROM messages WHERE chat_id = ? ORDER BY client_time ASC, server_time ASC", chatId)

    suspend fun getMessage(chatId: String, messageId: String): MessageEntity? =
        read("SELECT * FROM messages WHERE chat_id = ? AND message_id = ?", 1, chatId, messageId)

    suspend fun getMessageByUniqueId(chatId: String, messageUid: String): MessageEntity? =
        read("SELECT * FROM messages WHERE chat_id = ? AND message_uid = ?", 1, chatId, messageUid)

    /** The chat's newest row that is not a typing indicator. */
    suspend fun getLastMessage(chatId: String): MessageEntity? =
        read("SELECT * FROM messages WHERE chat_id = ? AND is_typing IS NULL ORDER BY client_time DESC LIMIT 1", 1, chatId)

    /** Rows with this acknowledgement key, newest first. */
    suspend fun getMessagesByAcknowledgementKey(acknowledgementKey: String): List<MessageEntity> =
        read("SELECT * FROM messages WHERE acknowledgement_key = ? ORDER BY client_time DESC", 0, acknowledgementKey)

    @Suppress("UNCHECKED_CAST")
    suspend fun getMessagesByRawQuery(query: SupportSQLiteQuery): List<MessageEntity> =
        CoroutinesRoom.execute(database, false, CancellationSignal()) {
            query(database, query, false, null).use { cursor ->
                ArrayList<MessageEntity>(cursor.count).apply { while (cursor.moveToNext()) add(toMessageEntity(this@MessageDao, cursor)) }
            }
        }

    /** Inserts the row; returns -1 when a row with the same chat and message id exists. */
    suspend fun saveMessage(message: MessageEntity): Long =
        CoroutinesRoom.execute(database, true) { insertOrIgnore.insertAndReturnId(message) }

    /** Writes the row over any row with the same chat and message id; its transaction's end tells the flows. */
    suspend fun insertMessage(message: MessageEntity) {
        val row = withStoredExtras(listOf(message)).single()
        CoroutinesRoom.execute(database, true) { database.runInTransaction(Runnable { insertOrReplace.insert(row) }) }
    }

    /** Writes the row over any row with the same chat and message id. */
    suspend fun updateMessage(message: MessageEntity): Long = withStoredExtras(listOf(message)).single().let { row ->
        CoroutinesRoom.execute(database, true) { insertOrReplace.insertAndReturnId(row) }
    }

    suspend fun insertMessages(messages: List<MessageEntity>) {
        val rows = withStoredExtras(messages)
        CoroutinesRoom.execute(database, true) { insertOrReplace.insert(rows) }
    }

    /**
     * A server row carries no extras and no reply: it keeps the stored row's (the device's copy of the
     * message's file, the message a reply answers). The stored rows of those messages are read in one
     * query per chat, not one per row of a page.
     */
    private suspend fun withStoredExtras(messages: List<MessageEntity>): List<MessageEntity> {
        val stored = messages.filter { it.extras == null || it.replyTo == null }.groupBy({ it.chatId }, { it.messageId })
            .flatMap { (chatId, ids) ->
                read<List<MessageEntity>>(
                    "SELECT * FROM messages WHERE chat_id = ? AND (extras IS NOT NULL OR reply_to IS NOT NULL) AND message_id IN (${ids.joinToString { "?" }})",
                    0, chatId, *ids.toTypedArray()
                )
            }
            .associateBy { it.chatId to it.messageId }
        return messages.map { message ->
            val row = stored[message.chatId to message.messageId] ?: return@map message
            message.copy(extras = message.extras ?: row.extras, replyTo = message.replyTo ?: row.replyTo)
        }
    }

    suspend fun updateChatId(newChatId: String, oldChatId: String) =
        write("UPDATE messages SET chat_id = ? WHERE chat_id = ?", newChatId, oldChatId)

    suspend fun updateConversationIds(acknowledgementKey: String, conversationId: String?, chatId: String?, rChatId: String?) =
        write(
            "UPDATE messages SET conversation_id = ?, chat_id = COALESCE(?, chat_id), r_chat_id = ? WHERE acknowledgement_key = ?",
            conversationId, chatId, rChatId, acknowledgementKey,
        )

    suspend fun updateExtras(chatId: String, messageId: String, extras: String?) =
        write("UPDATE messages SET extras = ? WHERE chat_id = ? AND message_id = ?", extras, chatId, messageId)

    suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: String?) =
        write("UPDATE messages SET responded_message = ? WHERE chat_id = ? AND message_id = ?", respondedMessage, chatId, messageId)

    suspend fun updateTypingStatus(chatId: String, messageId: String, isTyping: Boolean?) =
        write("UPDATE messages SET is_typing = ? WHERE chat_id = ? AND message_id = ?", isTyping, chatId, messageId)

    suspend fun deleteMessages(chatId: String) =
        write("DELETE FROM messages WHERE chat_id = ?", chatId)

    suspend fun deleteMessage(chatId: String, messageId: String) {
        write("DELETE FROM messages WHERE chat_id = ? AND message_id = ?", chatId, messageId)
    }

    suspend fun deleteMessagesByType(chatId: String, type: String) {
        write("DELETE FROM messages WHERE chat_id = ? AND message_type = ?", chatId, type)
    }

    suspend fun updateSenderDisplayName(chatId: String, sender: String, displayName: String?) =
        write("UPDATE messages SET display_name = ? WHERE (chat_id = ? OR r_chat_id = ?) AND sender = ?", displayName, chatId, chatId, sender)

    /**
     * Links each of the chat's rows to the one before it (previous_message_time, by client time),
     * -1 where a recorded unsynced server time lies between them (a message is missing there);
     * then calls [onUpdated].
     */
    suspend fun syncMessageTimes(chatId: String, unSyncedTimes: List<Long>?, onUpdated: () -> Unit) {
        val rows = getMessagesByRawQuery(
            androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM messages WHERE chat_id = ? ORDER BY client_time ASC, server_time ASC", arrayOf<Any?>(chatId))
        )
        val gaps = unSyncedTimes.orEmpty()
        rows.forEachIndexed { index, row ->
            val previous = rows.getOrNull(index - 1)?.time?.clientTime ?: 0L
            val time = if (gaps.any { it in (previous + 1) until row.time.clientTime }) -1L else previous
            if (time != row.time.previousMessageTime) {
                write("UPDATE messages SET previous_message_time = ? WHERE chat_id = ? AND message_id = ?", time, chatId, row.messageId)
            }
        }
        onUpdated()
    }

    /** The rows of this type under the acknowledgement key, in time order. */
    fun getMessagesByTypeAndKey(acknowledgementKey: String, type: String): Flow<List<MessageEntity>?> =
        flow("SELECT * FROM messages WHERE acknowledgement_key = ? AND message_type = ? ORDER BY client_time ASC", acknowledgementKey, type)

    /** The chat's (or, without a chat id, the acknowledgement key's) rows in any of these statuses, in time order. */
    suspend fun getMessagesByStatus(acknowledgementKey: String?, chatId: String?, statuses: List<DeliveryStatus>): List<MessageEntity> =
        getMessagesByRawQuery(
            androidx.sqlite.db.SimpleSQLiteQuery(
                "SELECT * FROM messages WHERE (CASE WHEN ? IS NOT NULL THEN chat_id = ? ELSE acknowledgement_key = ? END) AND status IN (" +
                    statuses.joinToString(",") { it.ordinal.toString() } + ") ORDER BY client_time ASC",
                arrayOf<Any?>(chatId, chatId, acknowledgementKey),
            )
        )

    /** Sets the status of the rows of this type under the acknowledgement key or the chat id. */
    suspend fun updateStatusByKeyOrChat(key: String, messageType: String, status: DeliveryStatus) =
        write("UPDATE messages SET status = ? WHERE (acknowledgement_key = ? OR chat_id = ?) AND message_type = ?", status.ordinal, key, key, messageType)

    /** Removes the chat's rows, and the conversation's when its id is given. */
    suspend fun deleteConversationMessages(chatId: String, conversationId: String?) =
        write("DELETE FROM messages WHERE chat_id = ? OR (? IS NOT NULL AND conversation_id = ?)", chatId, conversationId, conversationId)

    /** Removes the rows stored under chatId (a temporary chat id) for this conversation key (acknowledgement key or conversation id). */
    suspend fun deleteMessages(key: String?, chatId: String) =
        write("DELETE FROM messages WHERE chat_id = ? AND (? IS NULL OR acknowledgement_key = ? OR conversation_id = ?)", chatId, key, key, key)

    /** Nothing is updated when messageType is null. */
    suspend fun updateMessageType(chatId: String, messageId: String, messageType: String?) =
        write(
            "UPDATE messages SET message_type = ? WHERE ? IS NOT NULL AND chat_id = ? AND message_id = ?",
            messageType, messageType, chatId, messageId,
        )

    /** Nothing is updated when status is null. */
    suspend fun updateStatus(chatId: String, messageId: String, status: DeliveryStatus?) =
        write(
            "UPDATE messages SET status = ? WHERE ? IS NOT NULL AND chat_id = ? AND message_id = ?",
            status?.ordinal, status?.ordinal, chatId, messageId,
        )

    suspend fun updateStatusByConversationId(conversationId: String, messageType: String, status: DeliveryStatus) =
        write("UPDATE messages SET status = ? WHERE conversation_id = ? AND message_type = ?", status.ordinal, conversationId, messageType)

    private fun flow(sql: String, vararg args: Any?): Flow<List<MessageEntity>?> {
        val query = acquire(sql, args)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("messages"), MessageQueryCallable(this, query, 0) as java.util.concurrent.Callable<List<MessageEntity>?>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> read(sql: String, kind: Int, vararg args: Any?): T {
        val query = acquire(sql, args)
        return try {
            CoroutinesRoom.execute(database, false, CancellationSignal(), MessageQueryCallable(this, query, kind)) as T
        } finally {
            query.release()
        }
    }

    /**
     * Runs one update or delete in a transaction (its end tells the table's observers, the flows
     * above); returns the number of rows changed.
     */
    private suspend fun write(sql: String, vararg args: Any?): Int {
        val statement = synchronized(statements) {
            statements.getOrPut(sql) { object : SharedSQLiteStatement(database) { override fun createQuery() = sql } }
        }
        return CoroutinesRoom.execute(database, true) {
            val stmt = statement.acquire()
            database.beginTransaction()
            try {
                args.forEachIndexed { index, arg -> bind(stmt, index + 1, arg) }
                stmt.executeUpdateDelete().also { database.setTransactionSuccessful() }
            } finally {
                database.endTransaction()
                statement.release(stmt)
            }
        }
    }

    private fun acquire(sql: String, args: Array<out Any?>): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> bind(query, index + 1, arg) }
        return query
    }

    private fun insertionAdapter(verb: String) = object : EntityInsertionAdapter<MessageEntity>(database) {
        override fun createQuery() = "$verb INTO `messages` (" + COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (" +
            COLUMNS.joinToString(",") { "?" } + ")"

        override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
            values(entity).forEachIndexed { index, value -> bind(statement, index + 1, value) }
        }
    }

    companion object {
        /** The table's columns, in the order values() gives them. */
        private val COLUMNS = arrayOf(
            "acknowledgement_key", "conversation_id", "chat_id", "r_chat_id", "message_uid", "message_type", "status",
            "message_id", "sender", "message", "formatted_message", "display_name", "attachment", "meta", "extras",
            "responded_message", "reply_to", "is_bot", "read_status", "is_typing", "comment", "deleted_time", "is_edited",
            "string_resource_id", "is_deleted", "mode", "client_time", "server_time", "previous_message_time",
        )

        private fun values(e: MessageEntity): Array<Any?> = arrayOf(
            e.acknowledgementKey, e.conversationId, e.chatId, e.rChatId, e.messageUID, e.messageType, e.status,
            e.messageId, e.sender, e.message, e.formattedMessage, e.displayName, e.attachment, e.meta, e.extras,
            e.respondedMessage, e.replyTo, e.isBot, e.readStatus, e.isTyping, e.comment, e.deletedTime, e.isEdited,
            e.stringResourceId, e.isDeleted, e.mode, e.time.clientTime, e.time.serverTime, e.time.previousMessageTime,
        )

        private fun bind(program: androidx.sqlite.db.SupportSQLiteProgram, index: Int, value: Any?) {
            when (value) {
                null -> program.bindNull(index)
                is Boolean -> program.bindLong(index, if (value) 1L else 0L)
                is Int -> program.bindLong(index, value.toLong())
                is Long -> program.bindLong(index, value)
                is Double -> program.bindDouble(index, value)
                else -> program.bindString(index, value.toString())
            }
        }

        /** Reads the cursor's current row; columns the query did not select keep their defaults. */
        @JvmStatic
        fun toMessageEntity(dao: MessageDao, cursor: Cursor): MessageEntity {
            fun index(name: String) = getColumnIndex(cursor, name)
            fun string(name: String) = index(name).let { if (it == -1 || cursor.isNull(it)) null else cursor.getString(it) }
            fun long(name: String) = index(name).let { if (it == -1 || cursor.isNull(it)) null else cursor.getLong(it) }
            fun bool(name: String) = long(name)?.let { it != 0L }
            return MessageEntity(
                acknowledgementKey = string("acknowledgement_key"),
                conversationId = string("conversation_id"),
                chatId = string("chat_id") ?: "",
                rChatId = string("r_chat_id"),
                messageUID = string("message_uid"),
                messageType = string("message_type") ?: "",
                status = long("status")?.toInt() ?: 0,
                messageId = string("message_id") ?: "",
                sender = string("sender"),
                message = string("message"),
                formattedMessage = string("formatted_message"),
                displayName = string("display_name"),
                attachment = string("attachment"),
                meta = string("meta"),
                extras = string("extras"),
                respondedMessage = string("responded_message"),
                replyTo = string("reply_to"),
                isBot = bool("is_bot") ?: false,
                readStatus = bool("read_status"),
                isTyping = bool("is_typing"),
                comment = string("comment"),
                deletedTime = long("deleted_time"),
                isEdited = bool("is_edited"),
                stringResourceId = long("string_resource_id")?.toInt(),
                isDeleted = bool("is_deleted") ?: false,
                mode = string("mode"),
                time = MessageEntity.Time(
                    long("client_time") ?: 0L,
                    long("server_time") ?: 0L,
                    long("previous_message_time") ?: 0L,
                ),
            )
        }
    }
}
