package notification

import app.chat.NotificationHelper

/** The SDK's notifications of a chat. */
object ChatHelper {
    /** Takes away the chat's notification and the gathered message notification. */
    @JvmStatic
    fun clearNotification(chatId: String?) {
        val poster = NotificationHelper.obtainHandler()
        chatId?.let { poster.post(it.hashCode(), null) }
        poster.post(NotificationHelper.MESSAGE_NOTIFICATION_ID, null)
    }
}
