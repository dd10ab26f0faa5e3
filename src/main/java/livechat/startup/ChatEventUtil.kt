package livechat.startup

import android.content.ContentResolver
import android.net.Uri
import com.zoho.livechat.android.models.SalesIQChat

/** The chat screen's updates of a stored conversation. */
object ChatEventUtil {
    /** Hands the chat event [event] (no chat) to the app's chat listener. */
    @JvmStatic
    fun dispatch(event: String?) {
        com.zoho.livechat.android.utils.LiveChatUtil.triggerChatListener(event, null)
    }

    /** Stores the chat's changed fields (draft, last-message time ...); a null chat is skipped. */
    fun syncConversation(chat: SalesIQChat?) {
        chat?.let { ConversationStore.syncConversation(it) }
    }

    /**
     * Drops the stored conversation whose start failed: its row, found by [chatId] (or, without
     * one, by [conversationId]), when [deleteRow]; [notifyChange] tells the list's observers.
     */
    fun deleteConversation(resolver: ContentResolver, conversationId: String?, chatId: String?, deleteRow: Boolean, notifyChange: Boolean) {
        if (deleteRow) {
            val (selection, id) = if (chatId != null) "CHATID=?" to chatId else "CONVID=?" to (conversationId ?: return)
            resolver.delete(ChatsUri.CONTENT_URI, selection, arrayOf(id))
        }
        if (notifyChange) {
            resolver.notifyChange(ChatsUri.CONTENT_URI, null)
        }
    }

    /** Deletes the rows of the table at [uri] that [selection] picks (all of them without one). */
    fun delete(resolver: ContentResolver, uri: Uri, selection: String?, selectionArgs: Array<String>?) {
        resolver.delete(uri, selection, selectionArgs)
    }
}
