package com.zoho.livechat.android.modules.conversations.data.local

import android.content.ContentResolver
import android.content.ContentValues
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import json.GsonProvider
import livechat.startup.ChatsUri
import livechat.startup.ConversationStore

/**
 * The conversations the device keeps, as the repositories reach them: rows of the conversations
 * table ([ChatsUri]), read through [ConversationStore]. UN_SYNCED_TIME_LIST holds, as a JSON array,
 * the server times of messages the device knows were sent but has not fetched yet.
 */
class ConversationsLocalDataSource {

    val gson: Gson get() = GsonProvider.gson

    /** Null until the application is known. */
    val contentResolver: ContentResolver?
        get() = runCatching { AppContextHolder.getApplication().contentResolver }.getOrNull()

    fun getChat(chatId: String?): SalesIQChat? = ConversationStore.getChat(chatId)

    /** The conversation started under this acknowledgement key (VISITORID), or null. */
    fun getChatFromAcknowledgementKey(acknowledgementKey: String?): SalesIQChat? =
        acknowledgementKey?.let { key ->
            contentResolver?.query(ChatsUri.CONTENT_URI, null, "VISITORID=?", arrayOf(key), "LMTIME DESC")?.use {
                if (it.moveToFirst()) SalesIQChat.fromCursor(it, gson) else null
            }
        }

    /** The stored chat id of the conversation known by this chat, conversation or visit id; null when none is stored. */
    fun getChatId(id: String): String? =
        contentResolver?.query(ChatsUri.CONTENT_URI, arrayOf("CHATID"), "CHATID=? OR CONVID=? OR VISITID=?", arrayOf(id, id, id), null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    fun getUnSyncedTimeList(chatId: String): SalesIQResult<List<Long>?> = runCatching {
        contentResolver?.query(ChatsUri.CONTENT_URI, arrayOf("UN_SYNCED_TIME_LIST"), "CHATID=?", arrayOf(chatId), null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) gson.fromJson<List<Long>>(it.getString(0), LONG_LIST) else null
        }
    }.fold({ SalesIQResult(it) }, { SalesIQResult.failure(it) })

    /** Replaces the chat's unsynced times with timeList. */
    fun syncTimeList(chatId: String, timeList: List<Long>) = writeTimes(chatId, timeList.toSortedSet())

    /** Adds one unsynced time to the chat's list. */
    fun updateSyncTimeList(chatId: String, time: Long) =
        writeTimes(chatId, (getUnSyncedTimeList(chatId).data.orEmpty() + time).toSortedSet())

    /** Drops one time from the chat's unsynced times, once its message has been fetched. */
    fun removeUnSyncTimeList(chatId: String, time: Long) =
        writeTimes(chatId, (getUnSyncedTimeList(chatId).data.orEmpty() - time).toSortedSet())

    private fun writeTimes(chatId: String, times: Set<Long>) {
        runCatching {
            val values = ContentValues().apply { put("UN_SYNCED_TIME_LIST", gson.toJson(times)) }
            contentResolver?.update(ChatsUri.CONTENT_URI, values, "CHATID=?", arrayOf(chatId))
        }.onFailure { LiveChatUtil.log(it) }
    }

    /** Keeps the visitor's unsent text for the conversation started under this acknowledgement key. */
    fun saveDraft(acknowledgementKey: String, draft: String?) {
        val values = ContentValues().apply { put("DRAFT", draft) }
        contentResolver?.update(ChatsUri.CONTENT_URI, values, "VISITORID=?", arrayOf(acknowledgementKey))
    }

    /** Removes the conversation with this conversation id. */
    fun delete(conversationId: String) {
        contentResolver?.delete(ChatsUri.CONTENT_URI, "CONVID=?", arrayOf(conversationId))
    }

    companion object {
        private val LONG_LIST = object : TypeToken<List<Long>>() {}.type

        @JvmStatic
        val instance: ConversationsLocalDataSource by lazy { ConversationsLocalDataSource() }
    }
}
