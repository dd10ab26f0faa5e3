package app.conversation

import app.api.ApiService
import app.chat.reconnect.ConversationManager
import app.di.lookup.ChatClickListener
import app.di.lookup.ServiceLookup
import appcontext.AppContextHolder
import com.google.gson.JsonObject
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
        return call(null, body)
    }

    /** Reads the call again (the operator may have answered or ended it) and stores it. */
    override suspend fun fetchConversation(conversationId: String?): SalesIQResult<ConversationResponse> =
        if (conversationId == null) SalesIQResult(ApiError("conversationId is null")) else call(conversationId, null)

    /**
     * Reads the call's conversation again under [screenName] (the portal's; the stored one where
     * none is given) and stores it.
     */
    suspend fun resolve(screenName: String?, conversationId: String?): SalesIQResult<ConversationResponse> =
        if (conversationId == null) SalesIQResult(ApiError("conversationId is null"))
        else call(conversationId, null, screenName)

    /** Ends the call ("ended"), or cancels it before it is answered ("cancelled"), and stores it. */
    override suspend fun updateConversation(conversationId: String?, status: String?): SalesIQResult<ConversationResponse> {
        if (conversationId == null || status == null) {
            return SalesIQResult(ApiError("conversationId and status must not be null"))
        }
        val body = JsonObject().apply { addProperty("status", status) }
        return call(conversationId, body)
    }

    /**
     * The call read again and stored after an audio action of its own (ConversationSyncTask); the
     * action and its data change nothing in the request.
     */
    suspend fun sync(conversationId: String, action: gi.AudioAction, json: JsonObject?): SalesIQResult<ConversationResponse> =
        fetchConversation(conversationId)

    /** The calls' data source: its requests and the storing of their answers. */
    private val dataSource = ChatClickListener()

    /**
     * Runs one request of the calls API (ChatClickListener.fetchResult) under [screenName], the
     * stored one where none is given; a success is stored before it is returned.
     */
    private suspend fun call(conversationId: String?, body: JsonObject?, screenName: String? = null): SalesIQResult<ConversationResponse> {
        val storedName = screenName ?: conversations.getChatPrefs().getScreenName()
            ?: return SalesIQResult(ApiError("screenName is null"))
        val api = try {
            ServiceLookup.INSTANCE.invoke() as ApiService
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val result = dataSource.fetchResult(api, screenName ?: storedName, conversationId, body)
        result.data?.let { dataSource.store(conversations, it) }
        return result
    }
}
