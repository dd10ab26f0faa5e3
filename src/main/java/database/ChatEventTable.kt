package database

import android.net.Uri
import livechat.startup.ChatsUri

/** The chats' notification events: the pushes kept beside the conversations, cleared once a chat is read. */
object ChatEventTable {
    @JvmField
    val CONTENT_URI: Uri = ChatsUri.PUSH_NOTIFICATIONS_URI
}
