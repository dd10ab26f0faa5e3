package app.chat2

import app.chat.model.ConversationAttributes
import app.chat.reconnect.ConversationManager
import app.conversations.ConversationsDeleter
import app.conversations.ConversationsNotifier
import app.result.CodedResult
import app.result.ResultHolder
import app.settings.PreferenceStore
import ej.ResultCallback
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.concurrent.CopyOnWriteArrayList
import appcontext.AppContextHolder
import com.zoho.livechat.android.provider.MobilistenInitProvider
import domain.ConversationsRepository
import dranetix.ConversationAttributesReader

/** The chat's settings the app made through the public API, and the use cases that read them. */
object ChatConfig {

    /** Reads the attributes the app set on a conversation. */
    @JvmField
    val readerLazy: Lazy<ConversationAttributesReader> = lazy { ServiceFactory.six.invoke() as ConversationAttributesReader }

    /** The attributes the app set on the conversation with this key (chat id); null when none. */
    @JvmStatic
    fun getConversationAttributes(chatId: String?): ConversationAttributes? =
        chatId?.let { readerLazy.value.getConversationAttributes(it).data as ConversationAttributes? }

    /** Keeps the attributes of a conversation (ChatAvatarLoader's encoded picture). */
    val attributesWriter: dranetix.ConversationAttributesWriter
        get() = ServiceFactory.twelve.invoke() as dranetix.ConversationAttributesWriter

    /** Keeps [attributes] on the conversation with this key (chat id), for a chat in [mode]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun updateChatDetails(chatId: String, attributes: ConversationAttributes, mode: app.chat.model.ChatMode) =
        attributesWriter.saveConversationAttributes(chatId, attributes)

    /** Joins the visitor to a conversation (the join use case). */
    @JvmField
    val conversationsNotifier: Lazy<ConversationsNotifier> = lazy { ServiceFactory.nine.invoke() as ConversationsNotifier }

    /** Deletes the stored open conversations that the server no longer lists. */
    @JvmField
    val conversationsDeleter: Lazy<ConversationsDeleter> = lazy { ServiceFactory.two.invoke() as ConversationsDeleter }

    /** The messages repository as the message use cases hold it (the conversation list's feedback rows read it). */
    @JvmField
    val messagePinner: Lazy<obrevel.MessagePinner> = lazy { ServiceFactory.seven.invoke() as obrevel.MessagePinner }

    /** Keys of the chats being started through ChatStarter (a started chat's key gives way to its conversation's). */
    @JvmStatic
    val pendingKeys: MutableList<String> = CopyOnWriteArrayList()

    /** The start-chat callbacks by chat key: the sending ones, answered with the chat's data. */
    @JvmStatic
    fun getSuccessCallbacks(): MutableMap<String, ResultCallback> = SendMessageTask.sendingTasks

    /** The pending ones, answered with the visitor's chat. */
    @JvmStatic
    fun getErrorCallbacks(): MutableMap<String, ResultCallback> = SendMessageTask.pendingTasks

    /** Forgets a chat start and its callbacks (they have been answered). */
    @JvmStatic
    fun removePendingChat(key: String?) {
        if (key == null) return
        pendingKeys.remove(key)
        SendMessageTask.sendingTasks.remove(key)
        SendMessageTask.pendingTasks.remove(key)
    }

    /** Answers the start-chat callback waiting under [key] with [result] (the pending one, else the sending one). */
    @JvmStatic
    fun submitResult(key: String, result: ResultHolder) {
        (getErrorCallbacks()[key] ?: getSuccessCallbacks()[key])?.onResult(result)
    }

    /** [submitResult] under the name the chat screen's fetch of a started chat calls (ChatOpenedCoroutine). */
    @JvmStatic
    fun updateChat(key: String, result: ResultHolder) = submitResult(key, result)

    /** [submitResult] under the name the chat lookup calls (a found chat, or NOT_FOUND). */
    @JvmStatic
    fun handleLookupResult(key: String, result: ResultHolder) = submitResult(key, result)

    /** Forgets the chat start under [key] and its callbacks once it has been answered. */
    @JvmStatic
    fun resetChatState(key: String?) = removePendingChat(key)

    /** [resetChatState] under the name the trigger start calls. */
    @JvmStatic
    fun release(key: String?) = removePendingChat(key)

    /** [submitResult] under the name the channel and trigger tasks call. */
    @JvmStatic
    fun syncChannel(key: String, result: ResultHolder) = submitResult(key, result)

    /** Forgets the chat started under [key] and its callbacks. */
    @JvmStatic
    fun clearChat(key: String) = removePendingChat(key)

    /**
     * Whether a chat can be started under [key] (ours: the plainest rule that ChatOpenCallback's
     * handling of the answer implies): with chats switched off, CHAT_DISABLED; a chat already
     * stored under the key, EXISTING_CHAT (ChatOpenCallback reopens it when it has ended);
     * otherwise success, and the chat screen starts the chat. [callback] hears the answer.
     */
    @JvmStatic
    fun startChat(key: String, multiChat: Boolean, departmentId: String?, callback: ResultCallback) {
        val answer = when {
            !LiveChatUtil.isChatEnabled() -> CodedResult.CHAT_DISABLED
            LiveChatUtil.getChatWithAnyId(key) != null -> CodedResult.EXISTING_CHAT
            else -> key
        }
        callback.onResult(ResultHolder(answer))
    }

    /** [startChat] under the name Java calls it by, compiled against its defaults ([mask]: none left to default). */
    @JvmStatic
    fun `startChat$default`(key: String, multiChat: Boolean, departmentId: String?, callback: ResultCallback, mask: Int) =
        startChat(key, multiChat, departmentId, callback)

    /** The public API's view of a stored chat (ChatInfoFetcher's answer). */
    @JvmStatic
    fun toChatModel(chat: com.zoho.livechat.android.models.SalesIQChat): app.chat.VisitorChat = LiveChatUtil.getVisitorChatObject(chat)
}

/** The use case's repository, under the name the chat API's tasks read it by. */
internal val ConversationsNotifier.conversationsRepository: ConversationsRepository get() = repository

/** The use case's repository, under the name the chat API's tasks read it by. */
internal val ConversationsDeleter.conversationsRepository: ConversationsRepository get() = repository
