/*
 * Declares the Retrofit suspend calls on a screen's calls collection: a POST starts a call, and a
 * GET or PUT then addresses that call by its conversation id under the same screen name. All three
 * return a SalesIQResult around a SalesIQRestResponse of ConversationResponse.
 */
package app.api

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The calls API on the chat server (visitor/v2/{screen_name}/calls), as app.di.lookup.ServiceLookup
 * looks it up for the calls repository (app.conversation.ConversationRepository).
 */
interface ApiService {
    /**
     * Starting a call needs no conversation id; the caller's JSON body goes to the collection
     * path.
     */
    @POST("visitor/v2/{screen_name}/calls")
    suspend fun initiate(
        @Path("screen_name") screenName: String,
        @Body body: JsonObject
    ): SalesIQResult<SalesIQRestResponse<ConversationResponse>>

    @GET("visitor/v2/{screen_name}/calls/{conversation_id}")
    suspend fun get(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String
    ): SalesIQResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * The PUT uses the same path that get reads and sends a JsonObject body that the caller
     * builds.
     */
    @PUT("visitor/v2/{screen_name}/calls/{conversation_id}")
    suspend fun update(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: JsonObject
    ): SalesIQResult<SalesIQRestResponse<ConversationResponse>>
}
