package app.chat5

import android.app.Application
import android.content.ContentValues
import app.chat.NotificationHelper
import app.concurrency.ChatScopes
import app.message.DisplayName
import com.google.gson.Gson
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import livechat.startup.ChatsUri
import messagesdata.ChatRepository
import java.util.Hashtable

// The real-time handler's steps that its push handlers (WmsMessageHandler, AttachmentMessageHandler,
// RequestLogProcessor, ChatMessageSync ...) call, under the names they call them by.

internal fun ChatMessageHandler.getChatRepository(): ChatRepository = chatRepository

internal fun ChatMessageHandler.getConversationsDataSource(): ConversationsLocalDataSource = conversationsDataSource

internal fun ChatMessageHandler.getGson(): Gson = gson

internal fun ChatMessageHandler.getApplication(): Application = ChatMessageHandler.getApplication()

internal fun ChatMessageHandler.getChatIdFromTable(table: Hashtable<*, *>): String? = ChatMessageHandler.getChatIdFromTable(table)

/**
 * A bot's single message: stored typing for its typing delay (TypingDelayScheduler), then its
 * screen is told or its chat counts it unread, as for any other sender's message.
 */
internal suspend fun ChatMessageHandler.waitForBotToComplete(chatId: String, message: Hashtable<String, Any?>) {
    val chat = LiveChatUtil.getChat(chatId) ?: return
    typingDelayScheduler(ChatScopes.background, chatId, message)
    onMessageStored(chat, message["sender"]?.toString())
}

/** An entry of a bot's message list that is already stored, of type 20: handled as a message of its own. */
internal suspend fun ChatMessageHandler.handleDepartmentMessage(message: Hashtable<String, Any?>) = processWmsMessage(message)

/** The entries of a bot's message list not stored yet: each typed and stored as a bot's message. */
internal suspend fun ChatMessageHandler.startSyncWithDefaults(messages: List<Hashtable<String, Any?>>, chatId: String?) {
    chatId ?: return
    messages.forEach { waitForBotToComplete(chatId, it) }
}

/** Shows a message of a chat as the SDK's chat notification, under its sender's name. */
@Suppress("UNUSED_PARAMETER")
internal fun ChatMessageHandler.showInAppNotification(entity: MessageEntity, text: String, data: Hashtable<*, *>, isAttachment: Boolean) {
    val chatId = entity.chatId ?: return
    val name = entity.displayName?.let { gson.fromJson(it, DisplayName::class.java)?.text }
    NotificationHelper.showMessageNotification(application, chatId, entity.conversationId, name, text, data,
        entity.time.serverTime, false, false)
}

/** Tells the chat screen and the conversation list that a stored chat changed (AttachmentMessageHandler). */
internal fun ChatMessageHandler.broadcastChatRefresh(chat_id: String?, forceRefresh: Boolean) =
    broadcastChatRefresh(chat_id, null, forceRefresh)

/**
 * Writes the given fields of the conversation with this chat id: its last activity time (LMTIME)
 * and unread count; null fields are left as they are. The conversation list reads the last
 * message from the chat's messages, so it has no column here.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ConversationsLocalDataSource.updateConversation(
    chatId: String,
    time: Long? = null,
    unreadCount: Int? = null,
    lastMessageTxt: Message? = null,
    lastSeenTime: Long? = null,
    lastReadTime: Long? = null,
    lastMessage: Message? = null,
    chatUnreadCount: Int? = null,
    message: Message? = null,
): SalesIQResult<Int> = try {
    val values = ContentValues()
    time?.let { values.put("LMTIME", it) }
    (unreadCount ?: chatUnreadCount)?.let { values.put("UNREAD_COUNT", it) }
    SalesIQResult(if (values.size() == 0) 0 else contentResolver?.update(ChatsUri.CONTENT_URI, values, "CHATID=?", arrayOf(chatId)) ?: 0)
} catch (e: Exception) {
    SalesIQResult(errors.ApiError(e))
}

/** The row's chat, or a stored chat with no conversation: the screen the message belongs to is open. */
internal fun SalesIQChat?.isOpenOnScreen(): Boolean {
    val openChat = prefs.ChatPreferences.getOpenChat()
    return this != null && openChat.isOpen && openChat.chatId == chid
}

/**
 * Stores a pushed message's row, replacing one with its id, and tells the message list at once (a
 * bot's typing row shows from then on). Its callers save the message unread ([read] false), as it
 * came.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun ChatRepository.saveMessage(entity: MessageEntity, read: Boolean) =
    messagesLocalDataSource.insertMessage(entity, true)

/** The stored row of the message with this id in the chat. */
internal suspend fun ChatRepository.getMessage(acknowledgementKey: String?, chatId: String, messageId: String, uniqueId: String?) =
    messagesLocalDataSource.getMessage(chatId, acknowledgementKey, uniqueId, messageId)

/** Syncs the chat's newest messages from the server, after the message with this uid (ChatMessageSync). */
internal suspend fun ChatRepository.syncMessages(chatId: String, lastMessageOffset: String?, lastMessageUId: String?, byTime: Boolean) =
    syncMessages(null, LiveChatUtil.getChat(chatId)?.convID, chatId, lastMessageOffset, lastMessageUId, null, null, false,
        obrevel.MessageScrollTarget.Bottom, byTime, false)
