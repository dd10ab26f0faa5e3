package chat

import app.chat.NotificationHelper

/** Checks on push data for the chat. */
object ChatHelper {
    /** Whether the push's data is a SalesIQ (chat) notification: its addInfo names a push group or a chat. */
    @JvmStatic
    fun isChatNotification(data: Map<String, Any?>): Boolean = NotificationHelper.isSdkMessage(data)
}
