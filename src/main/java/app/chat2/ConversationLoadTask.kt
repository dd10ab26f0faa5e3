/*
 * Loads the conversation list with the given filter on the IO dispatcher, then hands the result to
 * onResult in the caller's context.
 */
package app.chat2

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConversationLoadTask(
    private val onResult: (ConversationListResult) -> Any?,
    private val model: ConversationsViewModel,
    private val filter: String?
) {
    suspend fun run() {
        onResult(
            withContext(Dispatchers.IO) {
                ConversationListLoader(model, filter).load()
            }
        )
    }
}
