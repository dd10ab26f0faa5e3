package repository

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse

/**
 * The calls repository as the use cases hold it: start a call conversation, read it again, end
 * it. Its one implementation is app.conversation.ConversationRepository.
 */
interface ConversationRepositoryApi {

    suspend fun syncConversation(chatId: String?, departmentId: String?, acknowledgementKey: String?): SalesIQResult<ConversationResponse>

    suspend fun fetchConversation(conversationId: String?): SalesIQResult<ConversationResponse>

    suspend fun updateConversation(conversationId: String?, status: String?): SalesIQResult<ConversationResponse>
}
