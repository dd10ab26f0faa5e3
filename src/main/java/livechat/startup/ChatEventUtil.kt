package livechat.startup

import com.zoho.livechat.android.models.SalesIQChat

/** The chat screen's updates of a stored conversation. */
object ChatEventUtil {
    /** Stores the chat's changed fields (draft, last-message time ...); a null chat is skipped. */
    fun syncConversation(chat: SalesIQChat?) {
        chat?.let { ConversationStore.syncConversation(it) }
    }
}
