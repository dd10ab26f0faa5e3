/*
 * Marks a chat as read. It deletes chat event rows through the application context's content
 * resolver. While the fragment is attached to a context, it clears the chat's notification. It
 * then zeroes the unread count on the chat object and in the view model, and pushes the recounted
 * badge total to the badge listener.
 */
package app.chat4

import android.content.ContentResolver
import android.content.Context
import app.notification.BadgeCounter
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import database.ChatEventTable
import livechat.startup.ChatEventUtil
import notification.ChatHelper

/*
 * Marking messages as read
 */
suspend fun markChatReadCoroutine(fragment: ChatFragment, chat: SalesIQChat) {
    val applicationManager = ZohoLiveChat.getApplicationManager()
    // A null manager, context or resolver only skips the delete, and the later steps still run.
    if (applicationManager != null) {
        val context: Context? = applicationManager.getContext()
        if (context != null) {
            val resolver: ContentResolver? = context.getContentResolver()
            if (resolver != null) {
                ChatEventUtil.delete(
                    resolver, ChatEventTable.CONTENT_URI, null, null
                )
            }
        }
    }

    if (fragment.getContext() != null) {
        ChatHelper.clearNotification(chat.chid)
    }

    chat.unreadCount = 0
    fragment.getChatViewModel().updateUnreadCount(chat.chid, 0)
    LiveChatUtil.updateBadgeListener(BadgeCounter.count())
}
