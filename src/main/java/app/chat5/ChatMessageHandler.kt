package app.chat5

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import core.WmsListener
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
    val application: Application get() = getApplication()

    val chatRepository: ChatRepository get() = ChatRepository.getInstance(application)

    val conversationsDataSource get() = livechat.LiveChatModule.conversationsDataSource

    val contentResolverOrNull: android.content.ContentResolver? get() = application.contentResolver

    private val gson = Gson()

    /** Handles each push on the channel's thread before the next, so they apply in the order they came. */
    override fun handleEvent(data: Hashtable<*, *>, type: String) {
        runBlocking {
            runCatching { handle(data, type) }.onFailure { LiveChatUtil.log(it) }
        }
    }

    suspend fun handle(data: Hashtable<*, *>, type: String) {
        when (type) {
            "message" -> onMessage(data)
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
        }
    }

    /** A message in a chat of this device: stored over the row it answers (same client id), or added. */
    private suspend fun onMessage(data: Hashtable<*, *>) {
        val response = gson.fromJson(gson.toJson(data), MessageResponse::class.java)
        val chat = LiveChatUtil.getChat(getChatIdFromTable(data)) ?: return
        val entities = toMessageEntities(
            listOf(response), application, chat, chat.convID, response.conversationId, chat.chid,
            chat.visitorid, LiveChatUtil.getAnnonID(), gson
        )
        // Under the lock the send's own status update holds, so an early echo is not overwritten.
        ChatMutex.messageMutex.withLock {
            if (LiveChatUtil.isBotSender(response.sender)) {
                // A bot types each of its messages first: for its typing delay, 3 s where it gives none.
                ChatMessageHelper.updateMessages(ArrayList(entities.map { it.toMessage(application) }), 3L)
            } else {
                entities.forEach { chatRepository.insertMessage(it, true) }
            }
        }
        if (response.sender == LiveChatUtil.getAnnonID()) return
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
     * the operator ends it (status 4).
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
            else -> return
        }
        ConversationStore.syncConversation(chat)
        broadcast("refreshchat", chat.chid) {
            if (ended) {
                putExtra("endchat", true)
            } else {
                // The operator who took the chat is announced on the chat screen.
                putExtra("show_connected_to_banner", true)
                putExtra("attender_name", chat.attenderName)
            }
        }
    }

    /** Tells the chat screen and the conversation list that a stored chat changed (ChatUpdateCoroutine). */
    fun broadcastChatRefresh(chatId: String?, rchatId: String? = null, isRefresh: Boolean = true) =
        broadcast("refreshchat", chatId) {
            putExtra("rchatid", rchatId)
            putExtra("isrefresh", isRefresh)
        }

    private fun broadcast(message: String, chatId: String?, extras: Intent.() -> Unit) {
        val intent = Intent("receivelivechat")
        intent.putExtra("message", message)
        intent.putExtra("chid", chatId)
        intent.extras()
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }

    companion object {
        /** The one handler the real-time channel reports to. */
        @JvmStatic
        val instance: ChatMessageHandler by lazy { ChatMessageHandler() }

        fun getApplication(): Application = AppContextHolder.getApplication()

        /** The chat id a pushed message or status names. */
        @JvmStatic
        fun getChatIdFromTable(table: Hashtable<*, *>): String? = (table["chat_id"] ?: table["chid"])?.toString()
    }
}
