/*
 * Declares two Retrofit suspend GETs on the same conversation messages path that differ only in
 * their query parameters. Both return the raw Retrofit Response around a SalesIQRestResponse of
 * untyped JSON, so the caller checks the HTTP status and parses the body itself.
 */
package api

import com.google.gson.JsonElement
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The message fetches of app.chat.remote2.MessageRemoteRepository: a conversation's messages by time, or by their ids. */
interface BrandApiService {

    /**
     * Retrofit leaves a null query parameter out of the URL, so sync and the from, to and
     * start-after bounds are optional.
     */
    @GET("visitor/v2/conversations/{conversation_id}/messages")
    suspend fun fetchMessages(
        @Path("conversation_id") conversationId: String,
        @Query("direction") direction: String,
        @Query("time") time: String,
        @Query("has_chained_time") hasChainedTime: Boolean,
        @Query("count_forward") countForward: String,
        @Query("count_backward") countBackward: String,
        @Query("sync") sync: Boolean?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("start_after") startAfter: Long?
    ): Response<SalesIQRestResponse<JsonElement>>

    @GET("visitor/v2/conversations/{conversation_id}/messages")
    suspend fun fetchMessagesByIds(
        @Path("conversation_id") conversationId: String,
        @Query("start") start: String,
        @Query("message_ids") ids: String
    ): Response<SalesIQRestResponse<JsonElement>>
}
