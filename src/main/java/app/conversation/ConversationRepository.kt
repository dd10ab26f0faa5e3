package app.conversation

import app.api.ApiService
import app.chat.reconnect.ConversationManager
import app.di.lookup.ServiceLookup
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import errors.ApiError
import repository.ConversationRepositoryApi

/**
 * The calls repository: an audio call with the operators is a conversation of type Call on the
 * chat server (under visitor/v2/{screen_name}/calls: [ApiService], as ServiceLookup looks it up).
 * Each answer the server gives is stored as the chat's local conversation (with its media), the
 * way the conversations repository stores chats, so the lists and the call screen read it from
 * there.
 */
object ConversationRepository : ConversationRepositoryApi {

    @JvmStatic
    fun getInstance(): ConversationRepository = this

    private val conversations: ConversationManager
        get() = AppContextHolder.getConversationManager(AppContextHolder.getApplication())

    /**
     * Starts the call for a chat (its question, if any, goes with it) in the department, and
     * stores the call conversation under the acknowledgement key.
     */
    override suspend fun syncConversation(chatId: String?, departmentId: String?, acknowledgementKey: String?): SalesIQResult<ConversationResponse> {
        val prefs = conversations.getChatPrefs()
        val body = JsonObject().apply {
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("chat_id", chatId)
            addProperty("department_id", departmentId)
            addProperty("visitor_wms_id", prefs.getVisitorWmsId())
            addProperty("name", prefs.getVisitorName())
        }
        return call { initiate(it, body) }
    }

    /** Reads the call again (the operator may have answered or ended it) and stores it. */
    override suspend fun fetchConversation(conversationId: String?): SalesIQResult<ConversationResponse> =
        if (conversationId == null) SalesIQResult(ApiError("conversationId is null")) else call { get(it, conversationId) }

    /**
     * Reads the call's conversation again under [screenName] (the portal's; the stored one where
     * none is given) and stores it.
     */
    suspend fun resolve(screenName: String?, conversationId: String?): SalesIQResult<ConversationResponse> =
        if (conversationId == null) SalesIQResult(ApiError("conversationId is null"))
        else call { get(screenName ?: it, conversationId) }

    /** Ends the call ("ended"), or cancels it before it is answered ("cancelled"), and stores it. */
    override suspend fun updateConversation(conversationId: String?, status: String?): SalesIQResult<ConversationResponse> {
        if (conversationId == null || status == null) {
            return SalesIQResult(ApiError("conversationId and status must not be null"))
        }
        val body = JsonObject().apply { addProperty("status", status) }
        return call { update(it, conversationId, body) }
    }

    /**
     * The call read again and stored after an audio action of its own (ConversationSyncTask); the
     * action and its data change nothing in the request.
     */
    suspend fun sync(conversationId: String, action: gi.AudioAction, json: JsonObject?): SalesIQResult<ConversationResponse> =
        fetchConversation(conversationId)

    /** Runs a call with the stored screen name; a success is stored before it is returned. */
    private suspend fun call(block: suspend ApiService.(String) -> SalesIQResult<SalesIQRestResponse<ConversationResponse>>): SalesIQResult<ConversationResponse> {
        val screenName = conversations.getChatPrefs().getScreenName()
            ?: return SalesIQResult(ApiError("screenName is null"))
        val result = try {
            (ServiceLookup.INSTANCE.invoke() as ApiService).block(screenName)
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val response = result.data?.data
        result.error?.let { return SalesIQResult(it) }
        if (response == null) return SalesIQResult(ApiError("The call's response is null"))
        conversations.syncConversationResponse(response)
        return SalesIQResult(response)
    }
}
