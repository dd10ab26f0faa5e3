/*
 * Reads every stored message from the view model's repository and passes them, with the
 * conversations for chatId, to the view model's static helper, returning its list.
 */
package app.chat2

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

internal class ConversationListLoader(
    private val viewModel: ConversationsViewModel,
    private val chatId: String?,
) {

    suspend fun load(): List<*> {
        val messages = viewModel.b.value.repository.getAllMessages().data
        val updatedMessages = messages?.let {
            ConversationsViewModel.b(viewModel, it, LiveChatUtil.getConversations(chatId))
        }
        // Null data or a null helper result gives an empty list.
        return updatedMessages ?: emptyList<Any?>()
    }
}

/** What ConversationListLoader.load answers: the conversations, each with its latest message. */
typealias ConversationListResult = List<*>
