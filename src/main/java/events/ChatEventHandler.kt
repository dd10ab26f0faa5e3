package events

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat

/** What the SDK's open screens are told of a chat's events. */
object ChatEventHandler {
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
