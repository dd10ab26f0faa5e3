/*
 * Sends an ErrorLog to the chat server as a JSON body of its code and message, with the stack
 * trace added for exception logs. A thrown error or a non-2xx answer gives false instead of
 * propagating, so callers only learn whether the server accepted the log.
 */
package errorlogsremote

import com.google.gson.JsonObject
import errorlogs.ErrorLog
import errorlogs.ExceptionErrorLog
import network.HttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Sends the SDK's error logs to the chat server (visitor/v2/{screen_name}/errorlogs); a failed send is dropped. */
class ErrorLogsRemoteDataSource {

    interface ErrorLogsApi {
        @POST("visitor/v2/{screen_name}/errorlogs")
        suspend fun send(@Path("screen_name") screenName: String, @Body body: JsonObject): Response<ResponseBody>
    }

    /** Whether the server took the log. */
    suspend fun sendErrorLog(screenName: String, log: ErrorLog): Boolean {
        val body = JsonObject().apply {
            addProperty("code", log.code)
            // Only an ExceptionErrorLog with a non-null trace adds stack_trace, while a null
            // message is still sent, as JSON null.
            addProperty("message", log.message)
            (log as? ExceptionErrorLog)?.stackTrace?.let { addProperty("stack_trace", it) }
        }
        return runCatching { HttpClient.create(ErrorLogsApi::class.java).send(screenName, body).isSuccessful }.getOrDefault(false)
    }

    /**
     * Same call under a second name, with identical result.
     */
    suspend fun sendReport(screenName: String, log: ErrorLog): Boolean = sendErrorLog(screenName, log)
}
