package app.chat.ui2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the chat data for [chatId] on the IO dispatcher.
 */
suspend fun loadChatData(context: Context, chatId: String) {
    // Runs the fetch off the caller's thread and suspends until it completes.
    withContext(Dispatchers.IO) {
        fetchChatData(context, chatId)
    }
}
