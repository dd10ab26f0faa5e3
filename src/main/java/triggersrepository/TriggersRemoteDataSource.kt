package triggersrepository

import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import errors.ApiError
import network.HttpClient
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The trigger call to the chat server (POST visitor/v2/{screen_name}/triggers): asks the server to
 * answer what the visitor did with its trigger, opening the triggered conversation under the
 * acknowledgement key. Answers a SalesIQResult; nothing throws.
 */
class TriggersRemoteDataSource {

    /** The trigger the server fired: its id, its message and the conversation it opened. */
    class TriggerResponse(
        @SerializedName("trigger_id") val triggerId: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("conversation_id") val conversationId: String?,
        @SerializedName("chat_id") val chatId: String?
    )

    /** A pushed trigger's details, encrypted by the server. */
    class EncryptResponse(@SerializedName("encrypted_object") val encryptedObject: String?)

    interface TriggersApi {
        @POST("visitor/v2/{screen_name}/triggers")
        suspend fun initiate(
            @Path("screen_name") screenName: String,
            @Body request: Map<String, @JvmSuppressWildcards Any?>
        ): SalesIQResult<SalesIQRestResponse<TriggerResponse>>

        @POST("visitor/v2/{screen_name}/triggers/encrypt")
        suspend fun encrypt(
            @Path("screen_name") screenName: String,
            @Body request: Map<String, @JvmSuppressWildcards Any?>
        ): SalesIQResult<SalesIQRestResponse<EncryptResponse>>
    }

    suspend fun initiate(screenName: String, request: Map<String, Any?>): SalesIQResult<TriggerResponse?> {
        val result = try {
            HttpClient.create(TriggersApi::class.java).initiate(screenName, request)
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val error = result.error
        return if (error != null) SalesIQResult(error) else SalesIQResult(result.data?.data)
    }

    /** The encrypted object of a pushed trigger's details (POST visitor/v2/{screen_name}/triggers/encrypt). */
    suspend fun encrypt(screenName: String, request: Map<String, Any?>): SalesIQResult<String> {
        val result = try {
            HttpClient.create(TriggersApi::class.java).encrypt(screenName, request)
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val error = result.error
        return if (error != null) SalesIQResult(error) else SalesIQResult((result.data?.data as EncryptResponse?)?.encryptedObject ?: "")
    }
}
