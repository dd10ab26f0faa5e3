/*
 * Retrofit interface for chat-server calls whose URL the caller supplies through @Url, where an
 * absolute URL replaces the client's base URL. Each call returns the raw Response wrapping a
 * SalesIQRestResponse of a JSON tree, leaving status checks to the caller.
 */
package gm

import com.google.gson.JsonElement
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import fm.PostRequest
import fm.SendRequest
import network.HttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The chat server's calls by full URL that app.chat.remote.ChatApiRepository makes. */
interface ChatService {

    /**
     * The action travels as a request header, beside the body.
     */
    @POST
    suspend fun send(@Url url: String, @Header("action") action: String, @Body request: SendRequest): Response<SalesIQRestResponse<JsonElement>>

    @GET
    suspend fun fetch(@Url url: String, @Header("Authorization") header: String): Response<SalesIQRestResponse<JsonElement>>

    @POST
    suspend fun post(@Url url: String, @Header("Authorization") header: String, @Body request: PostRequest): Response<SalesIQRestResponse<JsonElement>>

    companion object {
        /** The service on the chat server the setting names. */
        fun create(): ChatService = HttpClient.create(ChatService::class.java)
    }
}
