package app.chat2

import android.app.Activity
import app.callbacks.ChatCallback
import app.result.CodedResult
import com.zoho.livechat.android.utils.LiveChatUtil
import ej.ResultCallback
import java.util.concurrent.ConcurrentHashMap

/** The chats the app opens with a trigger: the checks before they open, and who waits to hear how they started. */
object TriggeredChatLauncher {

    /** Who waits for each triggered chat, by its acknowledgement key, until the chat screen's trigger answers. */
    val successListeners: MutableMap<String?, ChatCallback> = ConcurrentHashMap()
    val failureListeners: MutableMap<String?, ChatCallback> = ConcurrentHashMap()

    /** Whether a chat may open now ([ChatStartupTask]); [callback] hears it. */
    suspend fun fetchChatInfo(
        activity: Activity?,
        multiChat: Boolean,
        actionName: String?,
        chatId: String?,
        showWidget: Boolean,
        widgetId: String?,
        callback: ResultCallback?
    ) = ChatStartupTask(activity, multiChat, chatId, actionName, showWidget, widgetId, callback).run()

    /** The chat's trigger answered: those waiting for it hear the chat, or [status] when it failed. */
    fun notifyChatStatus(acknowledgementKey: String?, status: CodedResult?) {
        val onSuccess = successListeners.remove(acknowledgementKey)
        val onFailure = failureListeners.remove(acknowledgementKey)
        if (status == null) {
            onSuccess?.onSuccess(LiveChatUtil.getChatWithAnyId(acknowledgementKey))
        } else {
            onSuccess?.onError(acknowledgementKey, status)
            onFailure?.onError(acknowledgementKey, status)
        }
    }
}
