/*
 * Applies one update to a stored conversation and its matching message while holding the mutex
 * that MessageSaveRoutine also takes.
 */
package app.chat.sync

import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock
import locks.Dispatchers
import utils.NumberUtils

class ConversationUpdateRoutine(private val params: Hashtable<String, Any>, private val holder: ChatDataHolder) {

    suspend fun run(): Unit = Dispatchers.mutex.withLock {
        val chatId = LiveChatUtil.getChatid(params["chid"].toString())
        val serverTime = params["msguid"]?.toString()
        // Nothing is written unless a chat id resolves and msguid is present.
        if(chatId == null || serverTime == null) return@withLock
        val unreadCount = NumberUtils.parseLong(params["time"].toString())
        holder.conversationsDataSource.value.updateConversation(chatId, unreadCount)
        // Percent signs become underscores here, so "a%b" is passed as "a_b".
        holder.messagesRepository.value.updateMessage(chatId, serverTime.replace("%","_"), true, unreadCount)
    }
}
