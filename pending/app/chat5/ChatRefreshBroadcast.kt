/*
 * Sets a chat's attender call-enabled flag from an incoming key/value table and then tells
 * in-process listeners to refresh that chat. Under the shared chat mutex, it maps the incoming
 * "chid" to a stored conversation chat id, writes the flag through the content resolver and sends
 * a local "refreshchat" broadcast carrying that mapped id.
 */
package app.chat5

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import livechat.startup.ChatsUri
import app.sync.ChatMutexes
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

internal suspend fun ChatMessageHandler.chatRefreshBroadcast(hash: Hashtable<*, *>) {
    ChatMutexes.chatMutex.withLock {
        val chid = hash.get("chid")?.toString()
        // Nothing happens when the table has no chid or when getChatId finds no matching
        // conversation.
        if (chid != null) {
            chid.let { chatId ->
                conversationsDataSource.getChatId(chatId)?.let { conversationChatId ->
                    val attenderCallenabled = hash.get("attender_callenabled")

                    val values = ContentValues().apply {
                        // A missing key gives the string "null", which toBoolean turns into false,
                        // so only a case-insensitive "true" stores true.
                        put("IS_CALL_ENABLED_FOR_ATTENDER", attenderCallenabled.toString().toBoolean())
                    }
                    contentResolver?.let {
                        it.update(ChatsUri.CONTENT_URI, values,
                            "CHATID=?",
                            arrayOf(conversationChatId))
                    }

                    LocalBroadcastManager.getInstance(application).apply {
                        val intent = Intent("receivelivechat")
                        intent.putExtra("message", "refreshchat")
                        intent.putExtra("chid", conversationChatId)
                        sendBroadcast(intent)
                    }
                }
            }
        }
    }
}
