package app.di.lookup

import app.api.ApiService
import app.chat.reconnect.ConversationManager
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import errors.ApiError

/**
 * The calls' data source under the calls repository (app.conversation.ConversationRepository):
 * one request to the calls API ([ServiceLookup]'s [ApiService]) and the storing of its answer.
 * Its frames are [ResultContinuation] (fetchResult) and [StoreContinuation] (store).
 */
class ChatClickListener {

    /**
     * One request under [screenName], picked by what is given: without [conversationId] the call
     * starts with [body], without [body] the call is read again, with both it is updated. The
     * server's call conversation, or the error (a failed request's too).
     */
    suspend fun fetchResult(api: ApiService, screenName: String, conversationId: String?, body: JsonObject?): SalesIQResult<ConversationResponse> {
        val result = try {
            when {
                conversationId == null -> api.initiate(screenName, body ?: JsonObject())
                body == null -> api.get(screenName, conversationId)
                else -> api.update(screenName, conversationId, body)
            }
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val response = result.data?.data
        result.error?.let { return SalesIQResult(it) }
        if (response == null) return SalesIQResult(ApiError("The call's response is null"))
        return SalesIQResult(response)
    }

    /** Stores the call's conversation (with its media) as the chat's local conversation. */
    suspend fun store(conversations: ConversationManager, response: ConversationResponse) {
        conversations.syncConversationResponse(response)
    }
}
