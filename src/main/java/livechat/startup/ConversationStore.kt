package livechat.startup

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import json.GsonProvider

/**
 * Reads and writes the conversations table through [ChatsUri], and stores push notifications beside
 * it. A conversation row is found by its chat id (CHATID), else by its conversation id (CONVID).
 */
object ConversationStore {

    private fun resolver(): ContentResolver = AppContextHolder.getApplication().contentResolver

    /**
     * Writes the conversation: updates the row with its chat id (or, failing that, its conversation
     * id) and inserts a new row when none matches. Returns the number of rows written.
     */
    @JvmStatic
    fun syncConversation(chat: SalesIQChat): Int {
        val values = chat.toContentValues(GsonProvider.gson)
        val resolver = resolver()
        var count = chat.chid?.let { resolver.update(ChatsUri.CONTENT_URI, values, "CHATID=?", arrayOf(it)) } ?: 0
        if (count == 0 && chat.convID != null) {
            count = resolver.update(ChatsUri.CONTENT_URI, values, "CONVID=?", arrayOf(chat.convID))
        }
        if (count == 0) {
            resolver.insert(ChatsUri.CONTENT_URI, values)
            count = 1
        }
        return count
    }

    /** The conversation with this chat id, or null. */
    @JvmStatic
    fun getChat(chatId: String?): SalesIQChat? = chatId?.let { firstChat("CHATID=?", it) }

    /** The conversation with this conversation id, or null. */
    @JvmStatic
    fun getChatFromConvID(conversationId: String?): SalesIQChat? = conversationId?.let { firstChat("CONVID=?", it) }

    private fun firstChat(selection: String, arg: String): SalesIQChat? =
        resolver().query(ChatsUri.CONTENT_URI, null, selection, arrayOf(arg), "LMTIME DESC")?.use { cursor ->
            if (cursor.moveToFirst()) SalesIQChat.fromCursor(cursor, GsonProvider.gson) else null
        }

    /** Runs a raw SELECT on the conversations database (table SIQ_CONVERSATIONS); the caller closes the cursor. */
    @JvmStatic
    fun executeRawQuery(query: String): Cursor {
        val client = resolver().acquireContentProviderClient(ChatsUri.AUTHORITY)
            ?: throw IllegalStateException("No provider for ${ChatsUri.AUTHORITY}")
        try {
            return (client.localContentProvider as ConversationsProvider).database().rawQuery(query, null)
        } finally {
            @Suppress("DEPRECATION")
            client.release()
        }
    }

    /**
     * Stores a push notification. An edit (isEdited) or a delete (isDeleted) of a message already
     * stored under the same message uid changes that row; anything else adds a row.
     */
    @JvmStatic
    @JvmOverloads
    fun insertPushNotification(
        resolver: ContentResolver,
        chatId: String?,
        sender: String?,
        displayName: String?,
        source: PushSource,
        groupId: String?,
        messageUid: String?,
        message: String?,
        targetLink: String?,
        imagePath: String?,
        time: Long?,
        isEdited: Boolean = false,
        isDeleted: Boolean = false
    ) {
        val values = ContentValues().apply {
            put("CHATID", chatId)
            put("SENDER", sender)
            put("DNAME", displayName)
            put("SOURCE", source.name)
            put("GROUPID", groupId)
            put("MSGUID", messageUid)
            put("MESSAGE", message)
            put("TARGETLINK", targetLink)
            put("IMAGEPATH", imagePath)
            put("TIME", time)
            put("IS_EDITED", isEdited)
            put("IS_DELETED", isDeleted)
        }
        if ((isEdited || isDeleted) && messageUid != null) {
            val changed = ContentValues().apply {
                if (isEdited) put("MESSAGE", message)
                put("IS_EDITED", isEdited)
                put("IS_DELETED", isDeleted)
            }
            if (resolver.update(ChatsUri.PUSH_NOTIFICATIONS_URI, changed, "MSGUID=?", arrayOf(messageUid)) > 0) return
        }
        resolver.insert(ChatsUri.PUSH_NOTIFICATIONS_URI, values)
    }
}
