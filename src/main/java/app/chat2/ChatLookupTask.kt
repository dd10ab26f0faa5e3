/*
 * Looks up a chat by any of its ids, builds its visitor chat object when one is found, and hands
 * both to ChatResultNotifier on the main thread.
 */
package app.chat2

import app.callbacks.ChatCallback
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChatLookupTask(
    private val chatId: String,
    private val listener: ChatCallback?
) {
    suspend fun run() {
        val chat = LiveChatUtil.getChatWithAnyId(chatId)

        // Stays null when no chat is found.
        val visitorChatObject = chat?.run {
            LiveChatUtil.getVisitorChatObject(
                this
            )
        }

        withContext(Dispatchers.Main) {
            ChatResultNotifier(chat, listener, visitorChatObject).run()
        }
    }
}
