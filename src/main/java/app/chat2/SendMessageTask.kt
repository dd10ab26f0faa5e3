package app.chat2

import bk.ChatData
import com.zoho.livechat.android.models.SalesIQChat
import ej.ResultCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's start-chat callbacks waiting for a chat's outcome, by chat id: the sending ones
 * (given the chat's ChatData) and the pending ones (given its VisitorChat). ChatCallbackDispatcher
 * answers and removes them.
 */
object SendMessageTask {

    @JvmStatic
    val sendingTasks = ConcurrentHashMap<String, ResultCallback>()

    @JvmStatic
    val pendingTasks = ConcurrentHashMap<String, ResultCallback>()

    /** The conversations repository, which the conversation use cases of ServiceFactory are built over. */
    @JvmField
    val conversationRepository: Lazy<Any?> = lazy { ServiceFactory.four.invoke() }

    @JvmStatic
    fun getRepository(): app.chat.reconnect.ConversationManager =
        conversationRepository.value as app.chat.reconnect.ConversationManager

    /** The SDK's common preferences, the messages repository and the brand repository (ServiceFactory 3, 11, 0). */
    @JvmField
    val preferenceStore: Lazy<Any?> = lazy { ServiceFactory.three.invoke() }

    @JvmField
    val chatRepository: Lazy<Any?> = lazy { ServiceFactory.eleven.invoke() }

    @JvmField
    val brandRepository: Lazy<Any?> = lazy { ServiceFactory.zero.invoke() }

    @JvmStatic
    fun toChatData(chat: SalesIQChat): ChatData =
        ChatData(chat.chid, chat.question, chat.status, chat.departmentName, chat.attenderName)
}
