/*
 * A Retrofit converter that turns an error response body into an ErrorResponse with the shared
 * Gson.
 */
package parsing

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import common.DataModule
import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads the chat server's error body, {"error": {"code", "message"}}. */
object ErrorParsing {
    /**
     * use closes the body's reader even when Gson throws on a malformed body.
     */
    @JvmField
    val parser: Converter<ResponseBody, SalesIQResponse.Error.ErrorResponse> = Converter { body ->
        body.charStream().use { DataModule.gson.fromJson(it, SalesIQResponse.Error.ErrorResponse::class.java) }
    }
}
