package livechat.startup

import android.content.ContentResolver
import android.net.Uri
import com.zoho.livechat.android.models.SalesIQChat

/** The chat screen's updates of a stored conversation. */
object ChatEventUtil {
    /** Stores the chat's changed fields (draft, last-message time ...); a null chat is skipped. */
    fun syncConversation(chat: SalesIQChat?) {
        chat?.let { ConversationStore.syncConversation(it) }
    }

    /** Deletes the rows of the table at [uri] that [selection] picks (all of them without one). */
    fun delete(resolver: ContentResolver, uri: Uri, selection: String?, selectionArgs: Array<String>?) {
        resolver.delete(uri, selection, selectionArgs)
    }
}
