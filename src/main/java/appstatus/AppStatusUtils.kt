package appstatus

import app.chat.status.ChatStatus

/**
 * Reads an availability status: both online values (chat and call) count as online.
 */
object AppStatusUtils {

    @JvmStatic
    fun isOnline(status: ChatStatus?): Boolean = status == ChatStatus.Online || status == ChatStatus.CallOnline
}
