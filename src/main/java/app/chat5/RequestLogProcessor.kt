/*
 * Turns a request-log event into a stored message for the visitor's chat. It returns early when
 * the id is missing, the type differs, logging is off or no chat is found, then updates the
 * conversation, stores the message, raises the badge and broadcasts a refresh.
 */
package app.chat5

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import app.message.MessageType
import app.notification.BadgeCounter
import mappers.MessageMapper
import messages.MessageFactory
import app.preferences.getBoolean
import common.TimeUtils
import keys.PreferenceKey
import java.util.Hashtable

/**
 * Persists a request-log event into the local DB and updates the conversation.
 */
suspend fun ChatMessageHandler.processRequestLog(logData: Hashtable<String, Any?>) {
    val visitorId = logData["id"]?.toString()
    val time = TimeUtils.now()
    // The time is written into the caller's table before any check, so even rejected events keep
    // it.
    logData["time"] = time

    if (visitorId == null) return

    if (logData["type"] != MessageType.RequestLog.getStringValue()) return

    // Logging counts as enabled when the preference is unset.
    val isLoggerEnabled = PreferenceKey.IsLoggerEnabled.getBoolean(true)
    if (!isLoggerEnabled) return

    val chid = LiveChatUtil.getChatidfromVisitorID(visitorId)
    val chat = LiveChatUtil.getChat(chid) ?: return

    (logData["user_id"] ?: chat.attenderid)?.let { logData["sender"] = it }
    (logData["dname"] ?: chat.attenderName)?.let { logData["dname"] = it }

    val message: MessageEntity = MessageFactory.createMessageEntity(
        logData,
        chat.rchatid,
        TimeUtils.now().toString(),
        chat,
        4
    )

    conversationsDataSource.updateConversation(
        chid!!,
        message.time.serverTime,
        chatUnreadCount = chat.unreadCount + 1,
        message = MessageMapper.toMessage(message, application, gson)
    )

    chatRepository.insertMessage(message, true)
    LiveChatUtil.updateBadgeListener(BadgeCounter.getCount() + 1)
    broadcastChatRefresh(chat.chid)
}
