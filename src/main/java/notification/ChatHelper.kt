package notification

import android.app.NotificationManager
import android.content.Context
import app.chat.NotificationHelper
import appcontext.AppContextHolder

/** The SDK's notifications of a chat. */
object ChatHelper {
    /** Takes away the chat's notification and the gathered message notification. */
    @JvmStatic
    fun clearNotification(chatId: String?) {
        val manager = AppContextHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        chatId?.let { manager.cancel(it.hashCode()) }
        manager.cancel(NotificationHelper.MESSAGE_NOTIFICATION_ID)
    }
}
