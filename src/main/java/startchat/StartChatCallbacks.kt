package startchat

import app.chat2.ChatCallbackDispatcher
import app.result.ResultHolder
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Hands a chat's outcome (the chat, or the failure) to the app's start-chat callbacks waiting
 * under its id; each is answered once and removed.
 */
object StartChatCallbacks {

    suspend fun notify(chatId: String?, result: ResultHolder) {
        // Callbacks are kept by id, so with no id none is waiting.
        chatId ?: return
        // A suspend lambda of a CoroutineScope receiver (a Function2 over the continuation).
        val dispatcher: Any = ChatCallbackDispatcher(chatId, result.value as? SalesIQChat, result, null)
        @Suppress("UNCHECKED_CAST")
        coroutineScope { (dispatcher as suspend CoroutineScope.() -> Any?).invoke(this) }
    }
}
