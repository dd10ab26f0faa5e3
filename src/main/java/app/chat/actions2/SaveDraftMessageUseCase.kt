package app.chat.actions2

import app.chat.reconnect.ConversationManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import domain.ConversationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The use case that keeps what the visitor has typed in a chat's input as that chat's draft. */
class SaveDraftMessage(conversationsRepository: ConversationManager) {
    val repository: ConversationsRepository = conversationsRepository

    /** Stores [text] as the chat's draft (null clears it); without a chat id nothing is stored. */
    suspend operator fun invoke(chatId: String?, text: String?): SalesIQResult<Int>? = withContext(Dispatchers.IO) {
        chatId?.let { repository.draftsDataSource.saveDraft(it, text) }
    }
}

/** The conversations' local store, which keeps each chat's draft. */
val ConversationsRepository.draftsDataSource: ConversationsLocalDataSource get() = getConversationsDataSource()
