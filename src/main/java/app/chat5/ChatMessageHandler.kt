package app.chat5

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import core.WmsListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import app.coroutines.ChatMutex
import app.launcher.LauncherManager
import app.notification.BadgeCounter
import livechat.startup.ConversationStore
import mappers.toMessage
import mappers.toMessageEntities
import app.chat.messages2.ChatMessageHelper
import prefs.ChatPreferences
import messagesdata.ChatRepository
import java.util.Hashtable

/**
 * The real-time channel's listener: stores the messages the chat server pushes (the echo of the
 * visitor's own message marks it sent), keeps the chat's status and operator up to date, and tells
 * the open chat screen through the local broadcast "receivelivechat" (refreshchat, ontyping);
 * stores whether the chat's operator takes calls, a conversation's changes (its place in the queue),
 * the visitor's details the operator edits and a chat that no operator took (missed).
 */
class ChatMessageHandler : WmsListener {
    val application: Application @JvmName("handlerApplication") get() = getApplication()

    /** The messages repository, built on first use (ChatSupplier 1). */
    @Suppress("UNCHECKED_CAST")
    val chatRepository: ChatRepository by lazy(ChatSupplier(this, 1) as () -> ChatRepository)

    val conversationsDataSource get() = livechat.LiveChatModule.conversationsDataSource

    val contentResolverOrNull: android.content.ContentResolver? get() = application.contentResolver

    internal val gson = Gson()

    /** The reopened chat's message that waits to be stored (ChatActionSuspendTask, PendingMessageSaver). */
    var pendingEntity: MessageEntity? = null

    /** The bot message's typing release that waits (TypingDelayScheduler: one at a time). */
    var pendingScope: Job? = null

    /** Handles each push on the channel's thread before the next, so they apply in the order they came. */
    override fun handleEvent(data: Hashtable<*, *>, type: String) {
        runBlocking {
            runCatching { handle(data, type) }.onFailure { LiveChatUtil.log(it) }
        }
    }

    suspend fun handle(data: Hashtable<*, *>, type: String) {
        when (type) {
            // A bot's message is typed first; the others are stored at once (WmsMessageHandler).
            @Suppress("UNCHECKED_CAST")
            "message" -> handleProactiveMessage(data as Hashtable<String, Any?>)
            // The operator asks for the app's log, for the conversation of the visitor id "id".
            @Suppress("UNCHECKED_CAST")
            "requestlog" -> processRequestLog(data as Hashtable<String, Any?>)
            // The chat's history was cleared.
            @Suppress("UNCHECKED_CAST")
            "clearhistory" -> ChatHistoryClearer(data as Hashtable<String, Any?>).run()
            // The chat's messages changed on the server from the uid in "msg": synced from there.
            @Suppress("UNCHECKED_CAST")
            "messagesync" -> syncChatMessage(data as Hashtable<String, Any>)
            "typing" -> onTyping(data)
            "status" -> onStatus(data)
            // Whether the chat's operator takes calls ("attender_callenabled").
            @Suppress("UNCHECKED_CAST")
            "callenabled" -> CallEnabledUpdater(this, data as Hashtable<String, Any?>).run()
            // A conversation's ids, status or place in the queue changed on the server.
            @Suppress("UNCHECKED_CAST")
            "chatupdate" -> ChatUpdateCoroutine(this, data as Hashtable<String, Any?>).invokeSuspend()
            // The operator changed the visitor's name, email or phone.
            @Suppress("UNCHECKED_CAST")
            "visitorinfo" -> VisitorInfoCoroutine(this, data as Hashtable<String, Any>).invokeSuspend()
            // No operator took the waiting chat.
            @Suppress("UNCHECKED_CAST")
            "missed" -> MissedChatHandler(this, data as Hashtable<String, Any?>).run()
            // A support action in the chat ("module": a transfer, forward, operator joining, reopen ...), with its message.
            @Suppress("UNCHECKED_CAST")
            "supportaction" -> ChatActionSuspendTask(this, getChatIdFromTable(data), data as Hashtable<String, Any?>).execute()
            // A message of the chat was deleted (or restored) on the server ("msguid", "isdeleted").
            @Suppress("UNCHECKED_CAST")
            "messagedelete" -> MessageSyncContinuation(this, data as Hashtable<String, Any?>)
        }
    }

    /**
     * A message in a chat of this device: stored over the row it answers (same client id), or added;
     * an operator's file, image or video goes through AttachmentMessageHandler.
     */
    internal suspend fun processWmsMessage(data: Hashtable<*, *>) {
        val response = gson.fromJson(gson.toJson(data), MessageResponse::class.java)
        val chat = LiveChatUtil.getChat(getChatIdFromTable(data)) ?: return
        if (response.sender != LiveChatUtil.getAnnonID() && response.type in ATTACHMENT_TYPES) {
            attachmentMessageHandler(data)
            return
        }
        // Under the lock the send's own status update holds, so an early echo is not overwritten.
        ChatMutex.messageMutex.withLock {
            messageEntities(data, chat).forEach { chatRepository.insertMessage(it, true) }
        }
        onMessageStored(chat, response.sender)
    }

    /** The rows of a pushed message, as the chat's messages are stored. */
    internal fun messageEntities(data: Hashtable<*, *>, chat: SalesIQChat): List<MessageEntity> {
        val response = gson.fromJson(gson.toJson(data), MessageResponse::class.java)
        return toMessageEntities(
            listOf(response), application, chat, chat.convID, response.conversationId, chat.chid,
            chat.visitorid, LiveChatUtil.getAnnonID(), gson
        )
    }

    /** After a message from another sender is stored: its typing ends, and it is read or counted unread. */
    internal fun onMessageStored(chat: SalesIQChat, sender: String?) {
        if (sender == LiveChatUtil.getAnnonID()) return
        // The operator's message ends their typing.
        broadcast("ontyping", chat.chid) { putExtra("typing", false) }
        // Unread counts rise only for a chat whose screen is not open; the launcher's badge follows.
        val openChat = ChatPreferences.getOpenChat()
        if (!openChat.isOpen || openChat.chatId != chat.chid) {
            chat.unreadCount += 1
            ConversationStore.syncConversation(chat)
            // The conversation list follows, once the message and its unread count are stored.
            broadcast("refreshchat", chat.chid) {}
            LiveChatUtil.updateBadgeListener(BadgeCounter.unreadCount())
            LauncherManager.updateLauncher(false)
        } else {
            // Read on the open screen: the operator is told where the channel sends read receipts.
            chat.chid?.let { ChatMessageHelper.markChatRead(it) }
        }
    }

    private fun onTyping(data: Hashtable<*, *>) {
        val typing = data["typing"] == true
        broadcast("ontyping", getChatIdFromTable(data)) { putExtra("typing", typing) }
    }

    /**
     * The conversation's status: "open" with its operator once accepted (status 2), "ended" when
     * the operator ends it (status 4), "waiting" for an operator again (status 1).
     */
    private fun onStatus(data: Hashtable<*, *>) {
        val chat = LiveChatUtil.getChat(getChatIdFromTable(data)) ?: return
        val ended = data["status"] == "ended"
        when (data["status"]) {
            "open" -> {
                chat.status = 2
                chat.attenderName = data["attender_name"]?.toString()
            }
            "ended" -> chat.status = 4
            "waiting" -> chat.status = 1
            else -> return
        }
        ConversationStore.syncConversation(chat)
        broadcast("refreshchat", chat.chid) {
            if (ended) {
                putExtra("endchat", true)
            } else if (chat.status == 2) {
                // The operator who took the chat is announced on the chat screen.
                putExtra("show_connected_to_banner", true)
                putExtra("attender_name", chat.attenderName)
            }
        }
    }

    /**
     * Whether a stored message shows as the SDK's chat notification: another sender's, while its
     * chat's screen is not open and in-app notifications are on.
     */
    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun shouldNotify(entity: MessageEntity?, chat: SalesIQChat?, isAttachment: Boolean): Boolean =
        entity != null && entity.sender != LiveChatUtil.getAnnonID() && !chat.isOpenOnScreen() &&
            LiveChatUtil.canShowInAppNotification()

    /** Tells the chat screen and the conversation list that a stored chat changed (ChatUpdateCoroutine). */
    fun broadcastChatRefresh(chatId: String?, rchatId: String? = null, isRefresh: Boolean = true) =
        broadcast("refreshchat", chatId) {
            putExtra("rchatid", rchatId)
            putExtra("isrefresh", isRefresh)
        }

    internal fun broadcast(message: String, chatId: String?, extras: Intent.() -> Unit) {
        val intent = Intent("receivelivechat")
        intent.putExtra("message", message)
        intent.putExtra("chid", chatId)
        intent.extras()
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }

    companion object {
        /** The message types AttachmentMessageHandler stores. */
        private val ATTACHMENT_TYPES = setOf("file", "image", "video", "audio")

        /** The one handler the real-time channel reports to. */
        @JvmStatic
        val instance: ChatMessageHandler by lazy { ChatMessageHandler() }

        @JvmStatic
        fun getApplication(): Application = AppContextHolder.getApplication()

        /**
         * The conversation of a stored message follows it: its last activity is the message's
         * time, and its screens refresh (as its frame, SaveMessageContinuation, re-enters it).
         */
        @JvmStatic
        suspend fun updateConversationFromEntity(handler: ChatMessageHandler, entity: MessageEntity?) {
            val chatId = entity?.chatId ?: return
            handler.conversationsDataSource.updateConversation(chatId = chatId, time = entity.time.serverTime)
            handler.broadcastChatRefresh(chatId)
        }

        /** WmsMessageHandler's handleProactiveMessage, as its frame (SendMessageContinuation) re-enters it. */
        @JvmStatic
        suspend fun handleProactiveMessage(handler: ChatMessageHandler, message: Hashtable<String, Any?>?) {
            message?.let { handler.handleProactiveMessage(it) }
        }

        /** ChatActionSuspendTask's queue update, as its frame (SyncMessageContinuation) re-enters it. */
        @JvmStatic
        suspend fun updateChatQueue(handler: ChatMessageHandler, chatId: String?, params: Hashtable<String, Any?>?, message: Message?) =
            updateChatQueueOf(handler, chatId, params, message)

        /** ChatActionSuspendTask's participants update, as its frame (UpdateMessageContinuation) re-enters it. */
        @JvmStatic
        @Suppress("RedundantSuspendModifier")
        suspend fun updateConversationOnJoin(chat: SalesIQChat?, handler: ChatMessageHandler, message: Message?, chatId: String?) =
            updateConversationOnJoinOf(chat, handler, message, chatId)

        /** The chat id a pushed message or status names. */
        @JvmStatic
        fun getChatIdFromTable(table: Hashtable<*, *>): String? = (table["chat_id"] ?: table["chid"])?.toString()
    }
}
