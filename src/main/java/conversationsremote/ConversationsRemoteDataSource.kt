package conversationsremote

import app.chat.adapter.ConversationType
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import errors.ApiError
import json.GsonProvider
import kotlin.coroutines.cancellation.CancellationException
import network.HttpClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The conversations calls to the chat server (under visitor/v2/{screen_name}/conversations):
 * the list, start a conversation, leave a message, join, queue positions and the pre-chat form.
 * Every call answers a SalesIQResult: the data of a success, or an ApiError carrying the server's
 * error code, or the exception of a failed connection (no network, no server). Nothing throws
 * but the caller's own cancellation, which goes on up.
 */
class ConversationsRemoteDataSource {

    /** The REST endpoints; each answer comes in the server's {"data": ...} envelope. */
    interface ConversationsApi {
        @GET("visitor/v2/{screen_name}/conversations")
        suspend fun getConversations(
            @Path("screen_name") screenName: String
        ): SalesIQResult<SalesIQRestResponse<List<ConversationResponse>>>

        @POST("visitor/v2/{screen_name}/conversations")
        suspend fun openConversation(
            @Path("screen_name") screenName: String,
            @Body body: JsonObject
        ): SalesIQResult<SalesIQRestResponse<ConversationResponse>>

        @POST("visitor/v2/{screen_name}/conversations/missed")
        suspend fun leaveMessage(
            @Path("screen_name") screenName: String,
            @Body body: JsonObject
        ): SalesIQResult<SalesIQRestResponse<ConversationResponse>>

        @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/join")
        suspend fun join(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: String,
            @Body body: JsonObject
        ): SalesIQResult<SalesIQRestResponse<Any>>

        @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/form")
        suspend fun submitForm(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: String,
            @Body body: JsonObject
        ): SalesIQResult<SalesIQRestResponse<Any>>
    }

    private fun api(): ConversationsApi = HttpClient.create(ConversationsApi::class.java)

    /** Runs a call; a service that can't be built (no server set) becomes a failure too. */
    private suspend fun <T> call(block: suspend ConversationsApi.() -> SalesIQResult<SalesIQRestResponse<T>>): SalesIQResult<T> {
        val result = try {
            api().block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val error = result.error
        return if (error != null) SalesIQResult(error) else SalesIQResult(result.data?.data as T)
    }

    /** The visitor's conversations on the server. */
    suspend fun getConversations(screenName: String): SalesIQResult<List<ConversationResponse>> =
        call { getConversations(screenName) }

    /**
     * Starts a conversation with the visitor's question. [acknowledgementKey] (the local
     * conversation key) is put on the answer. The server reads question, department_id and
     * client_message_id; the rest goes along as the visitor's context.
     */
    suspend fun openConversation(
        screenName: String,
        appId: String,
        visitorWmsId: String,
        question: String,
        acknowledgementKey: String,
        questionId: String,
        currentChatId: String?,
        conversationType: ConversationType?,
        isLoggerEnabled: Boolean,
        tzChanged: Boolean,
        refresh: Boolean,
        sessionId: String?,
        visitorId: String?,
        cvuid: String?,
        visitorName: String?,
        visitorEmail: String?,
        visitorPhone: String?,
        departmentId: String?,
        campaign: String?,
        languageCode: String?,
        timeZone: String?,
        agentId: String?,
        customInfo: Any?,
        respondedMessage: JsonElement?,
        pendingTimestamp: Any?,
        clientInfo: Any?,
        isCampaignSuggestionsSubscribed: Boolean?,
        triggerId: String?,
        triggerMessage: JsonElement?,
        customSecretFields: JsonObject?
    ): SalesIQResult<ConversationResponse> {
        val body = JsonObject().apply {
            addProperty("app_id", appId)
            addProperty("visitor_wms_id", visitorWmsId)
            addProperty("question", question)
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("client_message_id", questionId)
            addProperty("chat_id", currentChatId)
            addProperty("type", conversationType?.name)
            addProperty("logger_enabled", isLoggerEnabled)
            addProperty("timezone_changed", tzChanged)
            addProperty("refresh", refresh)
            addProperty("sid", sessionId)
            addProperty("visitor_id", visitorId)
            addProperty("cvuid", cvuid)
            addProperty("name", visitorName)
            addProperty("email", visitorEmail)
            addProperty("phone", visitorPhone)
            addProperty("department_id", departmentId)
            addProperty("campaign", campaign)
            addProperty("language", languageCode)
            addProperty("timezone", timeZone)
            addProperty("agent_id", agentId)
            customInfo?.let { add("custom_info", GsonProvider.gson.toJsonTree(it)) }
            respondedMessage?.let { add("responded_message", it) }
            pendingTimestamp?.let { add("pending_timestamp", GsonProvider.gson.toJsonTree(it)) }
            clientInfo?.let { add("client_info", GsonProvider.gson.toJsonTree(it)) }
            isCampaignSuggestionsSubscribed?.let { addProperty("campaign_suggestions_subscribed", it) }
            addProperty("trigger_id", triggerId)
            triggerMessage?.let { add("trigger_message", it) }
            customSecretFields?.let { add("custom_secret_fields", it) }
        }
        return withKey(call { openConversation(screenName, body) }, acknowledgementKey)
    }

    /**
     * Leaves a message for when no operator is online (the server refuses with 1420 while one
     * is): the visitor's question for the chosen department.
     */
    suspend fun leaveMessage(
        screenName: String,
        messageId: String,
        visitorWmsId: String,
        visitorName: String?,
        visitorEmail: String?,
        visitorPhone: String?,
        visitorId: String?,
        cvuid: String?,
        timeZone: String?,
        callerVisitorId: String?,
        customInfo: Any?,
        question: String?,
        departmentId: String?,
        acknowledgementKey: String?,
        conversationType: ConversationType?,
        isCampaignSuggestionsSubscribed: Boolean?
    ): SalesIQResult<ConversationResponse> {
        val body = JsonObject().apply {
            addProperty("client_message_id", messageId)
            addProperty("visitor_wms_id", visitorWmsId)
            addProperty("name", visitorName)
            addProperty("email", visitorEmail)
            addProperty("phone", visitorPhone)
            addProperty("visitor_id", visitorId ?: callerVisitorId)
            addProperty("cvuid", cvuid)
            addProperty("timezone", timeZone)
            addProperty("question", question)
            addProperty("department_id", departmentId)
            customInfo?.let { add("custom_info", GsonProvider.gson.toJsonTree(it)) }
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("type", conversationType?.name)
            isCampaignSuggestionsSubscribed?.let { addProperty("campaign_suggestions_subscribed", it) }
        }
        return withKey(call { leaveMessage(screenName, body) }, acknowledgementKey)
    }

    /** Joins a conversation the server opened for the visitor (a call taken from the queue). */
    suspend fun join(screenName: String, chatId: String, sessionId: String, visitorWmsId: String): SalesIQResult<Any> {
        val body = JsonObject().apply {
            addProperty("sid", sessionId)
            addProperty("visitor_wms_id", visitorWmsId)
        }
        return call { join(screenName, chatId, body) }
    }

    /** Submits the pre-chat form's answers (field name to value) for a conversation. */
    suspend fun submitForm(screenName: String, conversationId: String, fields: Map<String, Any?>): SalesIQResult<Any> {
        val body = GsonProvider.gson.toJsonTree(fields).asJsonObject
        return call { submitForm(screenName, conversationId, body) }
    }

    private fun withKey(result: SalesIQResult<ConversationResponse>, key: String?): SalesIQResult<ConversationResponse> {
        val data = result.data
        return if (result.isSuccess && data != null && data.acknowledgementKey == null) SalesIQResult(data.copy(acknowledgementKey = key)) else result
    }
}
