package events

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat

/** What the SDK's open screens are told of a chat's events. */
object ChatEventHandler {
    /**
     * The chat's history was cleared (the push's "chid"): its stored messages go, and the chat
     * screen and the conversation list refresh it.
     */
    suspend fun clearHistory(data: java.util.Hashtable<String, Any?>) {
        val chatId = com.zoho.livechat.android.utils.LiveChatUtil.getChatid(data["chid"]?.toString() ?: return)
        val application = AppContextHolder.getApplication()
        app.chat.messages2.deleteChatHistoryCoroutine(chatId)
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "refreshchat")
        intent.putExtra("chid", chatId)
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }

    /**
     * A missed chat's timers stop: the chat screen (by chat id or acknowledgement key) and the
     * conversation list hear "endchattimer" for it and show the chat as it is now stored.
     */
    fun onChatMissed(chid: String, chat: SalesIQChat) {
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "endchattimer")
        intent.putExtra("chid", chid)
        intent.putExtra("chat_id", chid)
        intent.putExtra("acknowledgement_key", chat.convID)
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent)
    }
}
