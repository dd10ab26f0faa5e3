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

    @JvmStatic
    fun toChatData(chat: SalesIQChat): ChatData =
        ChatData(chat.chid, chat.question, chat.status, chat.departmentName, chat.attenderName)
}
