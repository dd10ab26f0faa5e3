package app.chat5

import androidx.sqlite.db.SimpleSQLiteQuery
import articles.ArticlesFragment
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import livechat.startup.ConversationStore
import messagesdata.ChatRepository
import scope.AppScope
import java.util.Hashtable

// The real-time handler's steps for a chat's support actions (ChatActionSuspendTask: a transfer,
// forward, operator joining, reopen ...), a deleted message (MessageSyncContinuation) and the
// message sync that recovers from its cancellation (CancellationRecovery), under the names they
// call them by.

/** The lock a deleted message's push is handled under, one at a time (MessageSyncContinuation). */
internal val mutex = Mutex()

/**
 * The chat follows a support action's message: its last activity is the message's time, and the
 * message counts unread ([countUnread]) while the chat's screen is not open.
 */
private fun followMessage(chat: SalesIQChat?, message: Message, countUnread: Boolean, change: SalesIQChat.() -> Unit = {}) {
    chat ?: return
    chat.change()
    chat.lastmsgtime = message.serverTime
    if (countUnread && !chat.isOpenOnScreen()) chat.unreadCount += 1
    ConversationStore.syncConversation(chat)
}

/** A transfer or forward the new operator accepted: the chat is theirs ([attenderEmail]) and counts the message unread. */
@Suppress("UnusedReceiverParameter")
internal fun ChatMessageHandler.updateConversationUnread(chat: SalesIQChat?, message: Message, attenderEmail: String?) =
    followMessage(chat, message, true) { if (attenderEmail != null) this.attenderEmail = attenderEmail }

/** A forwarded chat waits again: its place in the queue as the push gives it, and the message's time. */
internal suspend fun ChatMessageHandler.updateChatQueue(chatId: String?, params: Hashtable<String, Any?>, message: Message) =
    ChatMessageHandler.updateChatQueue(this, chatId, params, message)

/** An operator joined the chat: the message counts unread. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
internal fun ChatMessageHandler.updateConversationWithMessage(chat: SalesIQChat?, message: Message, chatId: String?) =
    followMessage(chat, message, true)

/** The chat's participants changed: the message counts unread. */
internal suspend fun ChatMessageHandler.updateConversationOnJoin(chat: SalesIQChat?, message: Message, chatId: String?) =
    ChatMessageHandler.updateConversationOnJoin(chat, this, message, chatId)

/** The chat is being transferred: only its last activity follows. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
internal fun ChatMessageHandler.updateConversationSimple(chat: SalesIQChat?, message: Message, chatId: String?) =
    followMessage(chat, message, false)

/** The chat was reopened: open again (status 2), its message counts unread. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
internal fun ChatMessageHandler.updateChatFromMessage(chat: SalesIQChat?, message: Message, entity: MessageEntity) =
    followMessage(chat, message, true) { status = 2 }

/** A stored chat counts the message unread (screen sharing). */
@Suppress("UnusedReceiverParameter")
internal fun ChatMessageHandler.updateUnreadCountIfChat(chat: SalesIQChat?, message: Message) =
    followMessage(chat, message, true)

/** The chat counts the message unread (a call's media). */
@Suppress("UnusedReceiverParameter")
internal fun ChatMessageHandler.updateUnreadCount(chat: SalesIQChat?, message: Message) =
    followMessage(chat, message, true)

/** The reopened chat's message is stored once the reopen settled (PendingMessageSaver). */
internal suspend fun ChatMessageHandler.processPendingReOpen() = PendingMessageSaver(this).run()

/** The handler's context for mapping a message (ChatActionSuspendTask). */
internal fun ChatMessageHandler.Companion.getMessageContext() = getApplication()

/** A support action's fields, under the names ChatActionSuspendTask passes. */
internal fun ConversationsLocalDataSource.updateConversation(id: String, lastActivityTime: Long, unreadCount: Int? = null) =
    updateConversation(chatId = id, time = lastActivityTime, unreadCount = unreadCount)

/** Tells the chat screen and the conversation list that the chat of a support action changed. */
@Suppress("UNUSED_PARAMETER")
internal fun ChatMessageHandler.broadcastChatRefresh(chatId: String?, chunkId: String?, message: MessageEntity, isWMS: Boolean, isAttenderChage: Boolean) =
    broadcastChatRefresh(chatId)

/** The chat's messages up to [time] are marked read ([read]): the new operator takes the chat from there. */
internal suspend fun ChatRepository.updateMessagesUpTo(chatId: String, time: Long, read: Boolean) =
    messagesLocalDataSource.updateMessages(messagesLocalDataSource.messagesDao.getMessagesByRawQuery(
        SimpleSQLiteQuery("SELECT * FROM messages WHERE chat_id = ? AND server_time <= ?", arrayOf<Any?>(chatId, time))
    ).map { it.copy(readStatus = read) })

/** Marks the message with this uid deleted (or not) at [time]; the list shows it. */
internal suspend fun ChatRepository.updateMessageDeletedStatus(chatId: String, messageUid: String, isDeleted: Boolean, time: Long) {
    val stored = messagesLocalDataSource.messagesDao.getMessageByUniqueId(chatId, messageUid) ?: return
    messagesLocalDataSource.insertMessage(stored.copy(isDeleted = isDeleted, deletedTime = if (isDeleted) time else null), true)
}

/** The stored row of a message known by its chat id (or its server chat id), uid or id. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun ChatRepository.getMessage(acknowledgementKey: String?, chatId: String, rChatId: String?, uniqueId: String, messageId: String?) =
    messagesLocalDataSource.getMessage(chatId, acknowledgementKey, uniqueId, messageId ?: uniqueId)

/**
 * Syncs the chat's messages from the server (after [offset]'s message where it is given); when
 * the sync is cancelled, CancellationRecovery (through ErrorHandler) counts the remaining
 * messages unread and syncs them again.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ChatMessageHandler.startMessageSync(
    messages: List<String>,
    attenderId: String,
    chatId: String?,
    notify: Boolean,
    callback: (() -> Unit)?,
    misMatchFromServer: Boolean,
    offset: (() -> Unit)?,
) {
    chatId ?: return
    val job = AppScope.launch {
        chatRepository.syncMessages(chatId, null, null, misMatchFromServer)
        callback?.invoke()
    }
    val onCompletion = ErrorHandler(this, ObjectRef<String?>().apply { element = chatId }, messages, attenderId, notify,
        ObjectRef<(() -> Unit)?>().apply { element = offset }, IntRef())
    job.invokeOnCompletion { onCompletion.invoke(it) }
}

/** The handler's place-in-queue update (SyncMessageContinuation's re-entry). */
internal suspend fun updateChatQueueOf(handler: ChatMessageHandler, chatId: String?, params: Hashtable<String, Any?>?, message: Message?) {
    chatId ?: return
    params?.let { ArticlesFragment.handleQueueUpdate(it, chatId) }
    message?.let { handler.conversationsDataSource.updateConversation(id = chatId, lastActivityTime = it.serverTime) }
}

/** The participants' change (UpdateMessageContinuation's re-entry): the message counts unread. */
@Suppress("UNUSED_PARAMETER")
internal fun updateConversationOnJoinOf(chat: SalesIQChat?, handler: ChatMessageHandler, message: Message?, chatId: String?) {
    message?.let { followMessage(chat, it, true) }
}
