package commonrepository

import app.chat.status.ChatPayload
import app.tasks.ServiceProvider
import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import commondomain.CommonDataSource
import debugapi.DebugInfoApi
import errors.ApiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The SDK's common data: debug information (what the visitor saw when something went wrong, e.g.
 * a bot trigger that timed out) sent to the chat server's debug log.
 */
class CommonRepository private constructor() : CommonDataSource {

    /** Sends the payload's screen name, label and parameters to the debug log. */
    suspend fun sendData(payload: ChatPayload): SalesIQResult<Unit> = try {
        val body = Gson().toJson(mapOf("screen_name" to payload.screenName, "label" to payload.label, "params" to payload.params))
        val response = (ServiceProvider.INSTANCE.invoke() as DebugInfoApi)
            .uploadDebugInfo(LiveChatUtil.getScreenName() ?: "", body.toRequestBody("application/json".toMediaType()))
        if (response.isSuccessful) SalesIQResult(Unit) else SalesIQResult(ApiError("Debug log answered " + response.code(), response.code()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SalesIQResult(ApiError(e))
    }

    /** Sends the launcher's debug information (a failed launcher change); [sendData] under its name. */
    suspend fun saveLauncherState(payload: ChatPayload): SalesIQResult<Unit> = sendData(payload)

    /** Saves the payload in the debug log (the start-up provider's caption); [sendData] under its name. */
    suspend fun save(payload: ChatPayload): SalesIQResult<Unit> = sendData(payload)

    /** [sendData] for callers that don't suspend; blocks the calling thread until the server answers. */
    fun send(payload: ChatPayload): SalesIQResult<Unit> = runBlocking { sendData(payload) }

    companion object {
        @Volatile
        private var instance: CommonRepository? = null

        @JvmStatic
        fun getInstance(): CommonRepository =
            instance ?: synchronized(this) { instance ?: CommonRepository().also { instance = it } }
    }
}
