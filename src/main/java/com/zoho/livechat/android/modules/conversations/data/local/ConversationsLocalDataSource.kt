package com.zoho.livechat.android.modules.conversations.data.local

import android.content.ContentResolver
import android.content.ContentValues
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import common.DataModule
import obrevel.MessageScrollTarget
import app.chat.adapter.ConversationType
import errors.ApiError
import com.zoho.livechat.android.utils.LiveChatUtil
import json.GsonProvider
import livechat.startup.ChatsUri
import livechat.startup.ConversationStore

/**
 * The conversations on this device (table SIQ_CONVERSATIONS, through [ChatsUri]): reads and
 * column updates the conversations repository makes. Each call answers a SalesIQResult; a failed
 * read or write is a failure, never a throw.
 */
class ConversationsLocalDataSource {

    val gson: Gson get() = GsonProvider.gson

    val contentResolver: ContentResolver? get() = AppContextHolder.getApplication()?.contentResolver

    private inline fun <T> attempt(block: () -> T): SalesIQResult<T> =
        try {
            SalesIQResult(block())
        } catch (e: Exception) {
            SalesIQResult(ApiError(e))
        }

    private fun update(values: ContentValues, where: String, vararg args: String): Int =
        contentResolver?.update(ChatsUri.CONTENT_URI, values, where, arrayOf(*args)) ?: 0

    /** The conversation with this chat id, else the one with this conversation id. */
    fun getChat(chatId: String?): SalesIQChat? =
        ConversationStore.getChat(chatId) ?: ConversationStore.getChatFromConvID(chatId)

    /** The conversation started under this acknowledgement key (CONVID, as the chat screen keeps it, or VISITORID), or null. */
    fun getChatFromAcknowledgementKey(acknowledgementKey: String?): SalesIQChat? =
        acknowledgementKey?.let { key ->
            contentResolver?.query(ChatsUri.CONTENT_URI, null, "CONVID=? OR VISITORID=?", arrayOf(key, key), "LMTIME DESC")?.use {
                if (it.moveToFirst()) SalesIQChat.fromCursor(it, gson) else null
            }
        }

    /** The stored chat id of the conversation known by this chat, conversation or visit id; null when none is stored. */
    fun getChatId(id: String): String? =
        contentResolver?.query(ChatsUri.CONTENT_URI, arrayOf("CHATID"), "CHATID=? OR CONVID=? OR VISITID=?", arrayOf(id, id, id), null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    /**
     * Writes the given fields of the conversation with this conversation id (CONVID, else
     * CHATID); null fields are left as they are. Answers the number of rows written.
     */
    fun updateConversation(
        conversationId: String,
        unreadCount: Int? = null,
        visitorLastSeenTime: Long? = null,
        agentLastSeenTime: Long? = null,
        extras: SalesIQChat.Extras? = null
    ): SalesIQResult<Int> = attempt {
        val values = ContentValues()
        unreadCount?.let { values.put("UNREAD_COUNT", it) }
        visitorLastSeenTime?.let { values.put("LMTIME", it) }
        // The operator's last-seen time has no column of its own; it moves the row's time only
        // when the visitor's is not given.
        if (visitorLastSeenTime == null) agentLastSeenTime?.let { values.put("LMTIME", it) }
        extras?.let { values.put("EXTRAS", gson.toJson(it)) }
        if (values.size() == 0) 0
        else update(values, "CONVID=?", conversationId).takeIf { it > 0 } ?: update(values, "CHATID=?", conversationId)
    }

    /**
     * A message of the chat was edited at [time] (by push): the chat's edits are known up to then.
     * A time of 0 (none given) changes nothing.
     */
    fun updateConversation(chatId: String, time: Long): SalesIQResult<Unit> =
        if (time > 0) updateMessageLastModifiedTime(chatId, time) else SalesIQResult(Unit)

    /**
     * Applies a server error code to the conversation: 6001 (already ended) marks it ended, 6045
     * (deleted) removes it. Other codes leave it as it is.
     */
    fun handleError(chatId: String, code: Int): SalesIQResult<Unit> = attempt {
        when (code) {
            6001 -> update(ContentValues().apply { put("STATUS", 4) }, "CHATID=? OR VISITORID=?", chatId, chatId)
            6045 -> contentResolver?.delete(ChatsUri.CONTENT_URI, "CHATID=? OR VISITORID=?", arrayOf(chatId, chatId))
        }
        Unit
    }

    /** Removes the conversation with this conversation id (or chat id). */
    fun delete(conversationId: String): SalesIQResult<Int> = attempt {
        contentResolver?.delete(ChatsUri.CONTENT_URI, "CONVID=? OR CHATID=?", arrayOf(conversationId, conversationId)) ?: 0
    }

    /** Keeps the text the visitor typed but did not send, on the conversation with this chat id. */
    fun saveDraft(chatId: String, draft: String?): SalesIQResult<Int> = attempt {
        update(ContentValues().apply { put("DRAFT", draft) }, "CHATID=? OR CONVID=?", chatId, chatId)
    }

    /** The latest start time stored for this chat id (0 when there is none). */
    fun getLatestConversationTime(chatId: String): SalesIQResult<Long> = attempt {
        contentResolver?.query(ChatsUri.CONTENT_URI, arrayOf("LAST_INITIATED_TIME"), "CHATID=?", arrayOf(chatId), "LAST_INITIATED_TIME DESC")
            ?.use { cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L } ?: 0L
    }

    /**
     * The conversation waits in the queue: its position (shown only when positive) from now and the
     * operators' average response time, in seconds for each place (the chat screen counts position
     * times it down from the queue's start time).
     */
    fun updateChatQueueDetails(chatId: String, position: Int?, averageResponseTime: Long?): SalesIQResult<Int> = attempt {
        val now = System.currentTimeMillis()
        val values = ContentValues().apply {
            put("QUEUEPOSITION", position ?: -1)
            put("SHOW_QUEUE", if ((position ?: -1) > 0) 1 else 0)
            put("QUEUE_START_TIME", now)
            put("QUEUE_END_TIME", averageResponseTime ?: -1L)
        }
        update(values, "CHATID=?", chatId)
    }

    /** Queue positions by conversation id (VISITORID), as the queue-position call answers them. */
    fun updateQueuePositions(positions: Map<String, Any?>): SalesIQResult<Int> = attempt {
        var count = 0
        for ((conversationId, position) in positions) {
            val value = (position as? Number)?.toInt() ?: position?.toString()?.toDoubleOrNull()?.toInt() ?: continue
            count += update(ContentValues().apply {
                put("QUEUEPOSITION", value)
                put("SHOW_QUEUE", if (value > 0) 1 else 0)
            }, "VISITORID=?", conversationId)
        }
        count
    }

    /**
     * Stores the server's conversations: each row found by its conversation id (VISITORID) or
     * chat id is updated, a new one inserted, keeping what the device alone knows (draft,
     * unread count, the local key).
     */
    fun syncConversations(conversations: List<ConversationResponse>): SalesIQResult<Int> = attempt {
        for (response in conversations) {
            val stored = ConversationStore.getChat(response.chatId)
                ?: contentResolver?.query(ChatsUri.CONTENT_URI, null, "VISITORID=?", arrayOf(response.id), null)
                    ?.use { if (it.moveToFirst()) SalesIQChat.fromCursor(it, gson) else null }
            val chat = stored ?: SalesIQChat(
                response.id, response.chatId, response.acknowledgementKey ?: response.id,
                response.createdTime ?: 0L, response.localStatus,
                if (response.type == ConversationResponse.Type.Call) ConversationType.Call else ConversationType.Chat
            )
            chat.visitorid = response.id
            chat.chid = response.chatId ?: chat.chid
            if (response.localStatus != 0) chat.status = response.localStatus
            chat.question = response.question ?: chat.question
            chat.deptid = response.departmentId ?: chat.deptid
            chat.departmentName = response.departmentName ?: chat.departmentName
            chat.attenderName = response.attenderName ?: chat.attenderName
            if (chat.lastmsgtime == 0L) chat.lastmsgtime = response.createdTime ?: System.currentTimeMillis()
            if (chat.chatLastInitiatedTime == null) chat.chatLastInitiatedTime = response.createdTime
            ConversationStore.syncConversation(chat)
        }
        conversations.size
    }

    /** The times of messages not yet synced with the server, for this chat id. */
    fun getUnSyncedTimeList(chatId: String?): SalesIQResult<List<Long>> = attempt {
        if (chatId == null) return@attempt emptyList()
        contentResolver?.query(ChatsUri.CONTENT_URI, arrayOf("UN_SYNCED_TIME_LIST"), "CHATID=?", arrayOf(chatId), null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                gson.fromJson<List<Long>>(cursor.getString(0), object : TypeToken<List<Long>>() {}.type)
            } else null
        } ?: emptyList()
    }

    /** Replaces the chat's unsynced times with timeList. */
    fun syncTimeList(chatId: String, timeList: List<Long>) = writeTimes(chatId, timeList.toSortedSet())

    /** Adds one unsynced time to the chat's list. */
    fun updateSyncTimeList(chatId: String, time: Long) =
        writeTimes(chatId, (getUnSyncedTimeList(chatId).data.orEmpty() + time).toSortedSet())

    /** Drops one time from the chat's unsynced times, once its message has been fetched. */
    fun removeUnSyncTimeList(chatId: String?, time: Long) {
        if (chatId != null) writeTimes(chatId, (getUnSyncedTimeList(chatId).data.orEmpty() - time).toSortedSet())
    }

    private fun writeTimes(chatId: String, times: Set<Long>) {
        runCatching { update(ContentValues().apply { put("UN_SYNCED_TIME_LIST", gson.toJson(times)) }, "CHATID=?", chatId) }
            .onFailure { LiveChatUtil.log(it) }
    }

    // Per-chat message sync marks, kept in the SDK's preferences: the server time each scroll
    // direction has been synced to (-2 at Top: nothing older is left on the server), and the
    // server's message_last_modified_time up to which edited messages have been fetched.

    private fun syncKey(chatId: String, target: MessageScrollTarget) = "message_sync_time_${target.name}_$chatId"

    private fun modifiedKey(chatId: String) = "message_last_modified_time_$chatId"

    private fun storedLong(key: String): SalesIQResult<Long?> = attempt {
        DataModule.getPreferences().let { if (it.contains(key)) it.getLong(key, 0L) else null }
    }

    /** The server time the messages of this chat are synced to in this direction; null before any sync. */
    fun getSyncTime(chatId: String?, target: MessageScrollTarget?): SalesIQResult<Long?> =
        if (target == null) SalesIQResult(null) else storedLong(syncKey(chatId.orEmpty(), target))

    /** Records how far this direction is synced; a null time leaves the mark as it is. */
    fun updateSyncTime(chatId: String?, target: MessageScrollTarget?, time: Long?) {
        if (chatId != null && target != null && time != null) DataModule.getPreferences().edit().putLong(syncKey(chatId, target), time).apply()
    }

    /** The server's last-modified time of this chat's messages that edits were last fetched up to; null when never. */
    fun getMessageLastModifiedTime(chatId: String?): SalesIQResult<Long?> =
        if (chatId == null) SalesIQResult(null) else storedLong(modifiedKey(chatId))

    /** Records that this chat's edited messages are fetched up to [time], after a message sync. */
    fun updateMessageLastModifiedTime(chatId: String, time: Long): SalesIQResult<Unit> = attempt {
        DataModule.getPreferences().edit().putLong(modifiedKey(chatId), time).apply()
    }

    /** Keeps [message] as the conversation's latest (in its extras), for the conversation list. */
    fun updateLastMessage(chatId: String, message: Message): SalesIQResult<Int> = attempt {
        val chat = ConversationStore.getChat(chatId) ?: return@attempt 0
        chat.lastMessage = message
        update(ContentValues().apply { put("EXTRAS", gson.toJson(chat.extras)) }, "CHATID=?", chatId)
    }

    companion object {
        @Volatile
        private var instance: ConversationsLocalDataSource? = null

        /** The one instance (the Java callers reach it by its release-module name). */
        @JvmStatic
        @JvmName("getInstance\$mobilisten_release")
        fun getInstance(): ConversationsLocalDataSource =
            instance ?: synchronized(this) { instance ?: ConversationsLocalDataSource().also { instance = it } }
    }

    // What the push payload builder reads.

    /** The conversation with this conversation id, or null. */
    fun getChatFromConversationId(conversationId: String?): SalesIQChat? = ConversationStore.getChatFromConvID(conversationId)
}
