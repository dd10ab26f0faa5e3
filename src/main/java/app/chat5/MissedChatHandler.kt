/*
 * Under the shared chat mutex, this takes the chat id from ack_key, or from chid if ack_key is
 * absent. It marks the chat read and resets the row to status 3, with the attender, unread count,
 * timers and queue cleared. It then broadcasts refreshchat and refreshchatlist, fires the
 * CHAT_MISSED listener and finally calls the missed-chat event handler.
 */
package app.chat5

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.models.SalesIQChat
import app.chat.adapter.ConversationType as j_2
import com.zoho.livechat.android.utils.LiveChatUtil
import events.ChatEventHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import locks.ChatLock
import app.chat.messages2.ChatMessageHelper
import livechat.startup.ChatsUri
import common.TimeUtils
import java.util.Hashtable

/**
 * Resets a chat to the missed state, refreshes the chat screens and notifies the chat listeners.
 */
internal class MissedChatHandler(
        private val owner: ChatMessageHandler,
        private val payload: Hashtable<String, Any?>
) {
    internal suspend fun run() {
        ChatLock.mutex.withLock {
            val chatIdFromPayload = payload["ack_key"] ?: payload["chid"]
            // If neither key is present, the handler returns and changes nothing.
            val chid = chatIdFromPayload?.toString() ?: return@withLock
            val cursor: SalesIQChat? =
                    owner.conversationsDataSource.getChat(chid)
            ChatMessageHelper.markChatRead(chid)
            val values = ContentValues()
            values.put("STATUS", 3)
            values.put("ATTENDER_ID", "")
            values.put("ATTENDER", "")
            values.put("ATTENDER_IMGKEY", "")
            values.put("ATTENDER_EMAIL", "")
            values.put("UNREAD_COUNT", 0)
            values.put("TIMER_START_TIME", 0)
            values.put("TIMER_END_TIME", 0)
            values.put("QUEUEPOSITION", -1)
            values.put("QUEUE_END_TIME", -1)
            values.put("QUEUE_START_TIME", -1)
            val lastActivity = TimeUtils.currentTime()
            values.put("LMTIME", lastActivity)
            values.put("SHOW_QUEUE", 0)
            if (cursor?.type == j_2.Chat) {
                LiveChatUtil.removeCurrentChatPKID()
            }
            val contentResolver = owner.contentResolverOrNull
            if (contentResolver != null) {
                contentResolver.update(ChatsUri.CONTENT_URI, values, "CHATID=?", arrayOf(chid))
            }
            val refreshIntent = Intent("receivelivechat")
            refreshIntent.putExtra("message", "refreshchat")
            refreshIntent.putExtra("chid", chid)
            LocalBroadcastManager.getInstance(owner.application).sendBroadcast(refreshIntent)
            // The same intent is reused. Replacing the message extra makes the second broadcast a
            // chat list refresh that still carries chid.
            refreshIntent.putExtra("message", "refreshchatlist")
            LocalBroadcastManager.getInstance(owner.application).sendBroadcast(refreshIntent)
            // If no chat is found here, the listener and missed handler are skipped, even though
            // the row was already reset and both broadcasts were sent.
            val liveChat = LiveChatUtil.getChat(chid) ?: return@withLock
            LiveChatUtil.triggerChatListener("CHAT_MISSED", liveChat)
            // Call chats wait before the final missed-chat handling runs.
            if (liveChat.type == j_2.Call) {
                // The delay suspends while ChatLock.mutex is held, so any other handler waiting
                // for the lock is held up for the full 7.5 seconds.
                delay(7500L)
            }
            ChatEventHandler.onChatMissed(chid, liveChat)
        }
    }
}
