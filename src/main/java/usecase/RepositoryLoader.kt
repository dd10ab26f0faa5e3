package usecase

import app.conversation.ConversationRepository
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * The use case that loads a call's conversation again (under the screen name given, else the
 * portal's) and stores it, over the calls repository; its frame is [RepositoryContinuation].
 */
class RepositoryLoader(private val repository: ConversationRepository) {

    suspend fun load(screenName: String?, conversationId: String?): SalesIQResult<ConversationResponse> =
        repository.resolve(screenName, conversationId)
}
