package chat.forms

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import network.ApiErrors
import network.HttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The pre-chat form answered inside a conversation, on the chat server: each answer is sent as a
 * form message and the server answers with the form's next question (none once the last is
 * answered; error 16001 once the form context is complete).
 */
class FormsRemoteDataSource(private val api: () -> FormsApi = { HttpClient.create(FormsApi::class.java) }) {

    /** The form endpoints, under visitor/v2/{widget_code}/forms/. */
    interface FormsApi {
        @POST("visitor/v2/{widget_code}/forms/messages")
        suspend fun submitFormMessage(
            @Path("widget_code") widgetCode: String,
            @Query("sid") sid: String,
            @Body body: JsonObject
        ): Response<SalesIQRestResponse<FormMessageResponse>>
    }

    /**
     * Sends one answer: [message] is the answer's text, [respondedMessage] the chosen suggestion
     * (a skipped question sends "-"), and [preserveQueue] keeps the visitor's place in the queue.
     */
    suspend fun submitFormMessage(
        widgetCode: String,
        sid: String,
        messageId: String,
        message: String?,
        visitorSid: String?,
        respondedMessage: JsonObject?,
        preserveQueue: Boolean
    ): SalesIQResponse<FormMessageResponse> {
        val body = JsonObject().apply {
            addProperty("client_message_id", messageId)
            addProperty("message", message)
            visitorSid?.let { addProperty("visitor_sid", it) }
            respondedMessage?.let { add("responded_message", it) }
            addProperty("preserve_queue", preserveQueue)
        }
        val response = try {
            api().submitFormMessage(widgetCode, sid, body)
        } catch (e: Exception) {
            return SalesIQResponse.b(e)
        }
        if (!response.isSuccessful) {
            val error = ApiErrors.from(response)
            return SalesIQResponse.a(
                SalesIQResponse.Error(
                    error.exception,
                    SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(error.code, error.message)),
                    response.code()
                ),
                response.code()
            )
        }
        return SalesIQResponse.c(response.body()?.data, response.code())
    }
}
