/*
 * Under the shared message mutex, this reads the "msg" sub-table and resolves its chat id. It then
 * syncs messages using the msguid as a token, marks the chat's last message read, and broadcasts a
 * refresh for the entity's chat.
 */
package app.chat5

import com.zoho.livechat.android.utils.LiveChatUtil
import app.coroutines.ChatMutex as SyncMutexes
import messages.MessageFactory
import java.util.Hashtable

internal suspend fun ChatMessageHandler.syncChatMessage(table: Hashtable<String, Any>) {
        val lock = SyncMutexes.messageMutex
        // The lock is released in finally, so a throw cannot leave messageMutex held.
        lock.lock(null)
        try {
            val messageData = table["msg"] as? Hashtable<String, Any>
            val tempChatId = messageData?.let { getChatIdFromTable(it) }
            val chatId = LiveChatUtil.getChatid(tempChatId)

            val chat = conversationsDataSource.getChat(chatId)
            val entity = MessageFactory.createEntity(table)
            val msguid = messageData?.get("msguid")

            // Without both a chat id and a msguid, only the refresh broadcast below runs.
            if (chatId != null && msguid != null) {
                // Percent signs become underscores, so "a%b" gives "a_b".
                val token = msguid.toString().replace("%", "_")
                chatRepository.syncMessages(
                    chatId,
                    null,
                    token,
                    true
                )
                conversationsDataSource.updateConversation(
                    chatId,
                    lastMessage = chat?.lastMessage?.copy(isRead = true)
                )
            }

            broadcastChatRefresh(entity.chatId)
        } finally {
            lock.unlock(null)
        }
    }
