package messagesdata

import android.app.Application
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import conversationsremote.ConversationsRemoteDataSource
import obrevel.MessageScrollTarget
import prefs.ChatPreferences

/*
 * What the messages repository calls on the conversations side (app.chat.reconnect.ConversationManager,
 * ConversationsLocalDataSource, SalesIQChat), which comes into the build separately. Until it does,
 * these stand for it; each one gives way to the real member once that exists (a member wins over an
 * extension), and the class below to `import app.chat.reconnect.ConversationManager as
 * ConversationsRepository` in ChatRepository.kt. Then this file goes.
 */

/** The conversations repository's one call here: re-reading the visitor's conversations from the server. */
internal class ConversationsRepository(private val application: Application) {

    /** Stores the server's conversations again (after a send found the conversation's state changed). */
    suspend fun syncConversation(chatId: String?) {
        val screenName = LiveChatUtil.getScreenName() ?: return
        ConversationsRemoteDataSource().getConversations(screenName).data
            ?.let { ConversationsLocalDataSource.getInstance().syncConversations(it) }
    }
}

private fun syncTimeKey(chatId: String?, target: MessageScrollTarget?) = "message_sync_time_${target?.name}_$chatId"

/** The server time the transcript was last synced to in this direction (-2: nothing older is left). */
internal fun ConversationsLocalDataSource.getSyncTime(chatId: String?, target: MessageScrollTarget?): SalesIQResult<Long?> =
    runCatching { ChatPreferences.getPreferences()?.takeIf { it.contains(syncTimeKey(chatId, target)) }?.getLong(syncTimeKey(chatId, target), 0L) }
        .fold({ SalesIQResult(it) }, { SalesIQResult.failure(it) })

internal fun ConversationsLocalDataSource.updateSyncTime(chatId: String?, target: MessageScrollTarget?, time: Long?) {
    if (chatId == null || time == null) return
    ChatPreferences.getPreferences()?.edit()?.putLong(syncTimeKey(chatId, target), time)?.apply()
}

/** The server's last message-modification time (edits, deletes) already synced for the chat. */
internal fun ConversationsLocalDataSource.getMessageLastModifiedTime(chatId: String?): SalesIQResult<Long?> =
    SalesIQResult(getChat(chatId)?.lastmsgtime)

/** Moves the conversation's last-message time to the message's. */
internal fun ConversationsLocalDataSource.updateLastMessage(chatId: String, message: Message) {
    updateMessageLastModifiedTime(chatId, maxOf(message.clientTime, message.serverTime))
}

internal fun ConversationsLocalDataSource.getUnSyncedTimeList(chatId: String?): SalesIQResult<List<Long>> =
    if (chatId == null) SalesIQResult(emptyList()) else getUnSyncedTimeList(chatId)

internal fun ConversationsLocalDataSource.removeUnSyncTimeList(chatId: String?, time: Long) {
    if (chatId != null) removeUnSyncTimeList(chatId, time)
}

// SalesIQChat's fields under the accessor names the repository uses.
internal fun SalesIQChat.getConvID() = convID
internal fun SalesIQChat.getVisitorid() = visitorid
internal fun SalesIQChat.getChid() = chid
internal fun SalesIQChat.getRchatid() = rchatid
internal fun SalesIQChat.getDeptid() = deptid
internal fun SalesIQChat.setDeptid(id: String?) { deptid = id }
internal fun SalesIQChat.getDepartmentName() = departmentName
internal fun SalesIQChat.setDepartmentName(name: String?) { departmentName = name }
internal fun SalesIQChat.getAttenderName() = attenderName
internal fun SalesIQChat.getAttenderid() = attenderid
internal fun SalesIQChat.isTriggeredChat() = isTriggeredChat
internal fun SalesIQChat.isBotAttender() = isBotAttender
