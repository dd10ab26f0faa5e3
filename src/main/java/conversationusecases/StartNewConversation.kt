package conversationusecases

import app.chat.adapter.ConversationType
import app.chat.reconnect.ConversationManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Starts the conversation for a chat whose in-chat form is done: the chat's question goes to the
 * chosen department. A chat a human operator already answered asks for that operator again.
 */
class StartNewConversation(private val repository: ConversationManager) {

    suspend operator fun invoke(
        acknowledgementKey: String,
        departmentId: String,
        status: Int,
        isBotAttender: Boolean,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<*> {
        val agentId = attenderId?.takeIf { !isBotAttender && !attenderEmail.isNullOrEmpty() }
        return repository.openConversationWithRetry(
            acknowledgementKey, null, null, ConversationType.Chat, false, false, null, departmentId, agentId, null
        )
    }
}
