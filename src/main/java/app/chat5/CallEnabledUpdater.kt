/*
 * Under the shared chat mutex, this looks up the chat id for the payload's chid, stores the
 * attender call-enabled flag on that chat's row and broadcasts a local refreshchat intent. Nothing
 * happens if chid is missing or has no chat id.
 */
package app.chat5

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.sync.withLock
import locks.ChatLock
import livechat.startup.ChatsUri
import java.util.Hashtable

/**
 * Stores whether calls are enabled for the chat's attender and refreshes the chat screen.
 */
internal class CallEnabledUpdater(
        private val owner: ChatMessageHandler,
        private val payload: Hashtable<String, Any?>
) {
    internal suspend fun run() {
        ChatLock.mutex.withLock {
            val chid = payload["chid"]?.toString()
            val chatId = chid?.let { owner.conversationsDataSource.getChatId(it) }
            if (chatId != null) {
                val values = ContentValues()
                // A missing value becomes the string "null", which stores false. Only a
                // case-insensitive "true" stores true.
                values.put(
                        "IS_CALL_ENABLED_FOR_ATTENDER",
                        payload["attender_callenabled"].toString().toBoolean()
                )
                val contentResolver = owner.contentResolverOrNull
                // Without a resolver the row stays unchanged, but the refresh broadcast is still
                // sent.
                if (contentResolver != null) {
                    contentResolver.update(
                            ChatsUri.CONTENT_URI,
                            values,
                            "CHATID=?",
                            arrayOf(chatId)
                    )
                }
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chatId)
                LocalBroadcastManager.getInstance(owner.application).sendBroadcast(intent)
            }
        }
    }
}
