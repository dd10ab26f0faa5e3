package network

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The chat server's message endpoints, under visitor/v2/{screen_name}/conversations/{conversation_id}/. */
interface MessagesApi {

    /** A page of the transcript: `limit` messages between the times, from the bottom unless direction is "top". */
    @GET("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun getMessages(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("direction") direction: String?,
        @Query("message_id") messageId: String?
    ): Response<SalesIQRestResponse<List<MessageResponse>>>

    /** The first page of every conversation of a signed-in visitor, by the zldt token. */
    @GET("visitor/v2/{screen_name}/messages")
    suspend fun getMessagesByZldt(
        @Path("screen_name") screenName: String,
        @Query("zldt") zldt: String
    ): Response<SalesIQRestResponse<List<MessageResponse>>>

    /** Sends a text message (JSON body: client_message_id, message, and the edit/reply/resend fields). */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Query("sid") sid: String?,
        @Query("utssid") utsSid: String?,
        @Body body: JsonObject
    ): Response<SalesIQRestResponse<MessageResponse>>

    /** Sends a file message: the same fields as text parts, and the file part "file". */
    @Multipart
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendFileMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Query("sid") sid: String?,
        @Query("utssid") utsSid: String?,
        @Part("client_message_id") clientMessageId: RequestBody,
        @Part("message") message: RequestBody?,
        @Part file: MultipartBody.Part
    ): Response<SalesIQRestResponse<MessageResponse>>

    /** Marks the operator's messages read up to message_id. */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/read")
    suspend fun sendReadReceipt(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: JsonObject
    ): Response<SalesIQRestResponse<JsonObject>>

    @DELETE("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_id}")
    suspend fun deleteMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_id") messageId: String
    ): Response<SalesIQRestResponse<JsonObject>>

    /** How long (in seconds) a triggered bot's chat waits before its messages are fetched again. */
    @GET("visitor/v2/{screen_name}/conversations/{conversation_id}/reconnect_delay")
    suspend fun getReconnectDelay(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String
    ): Response<SalesIQRestResponse<String>>
}
