package errorlogsremote

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import errorlogs.ErrorLog
import errorlogs.ExceptionErrorLog
import errors.ApiError
import network.HttpClient
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Sends the SDK's error logs to the chat server (visitor/v2/{screen_name}/errorlogs); a failed send is a failure result, never a throw. */
class ErrorLogsRemoteDataSource {

    interface ErrorLogsApi {
        @POST("visitor/v2/{screen_name}/errorlogs")
        suspend fun send(@Path("screen_name") screenName: String, @Body body: JsonObject): SalesIQResult<SalesIQRestResponse<Any>>
    }

    suspend fun sendErrorLog(screenName: String, log: ErrorLog): SalesIQResult<Any> {
        val body = JsonObject().apply {
            addProperty("code", log.code)
            addProperty("message", log.message)
            if (log is ExceptionErrorLog) addProperty("stack_trace", log.stackTrace)
        }
        val result = try {
            HttpClient.create(ErrorLogsApi::class.java).send(screenName, body)
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        return result.error?.let { SalesIQResult<Any>(it) } ?: SalesIQResult(result.data?.data ?: Unit)
    }
}
