package ji

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import okhttp3.ResponseBody
import parsing.ErrorParsing
import retrofit2.Converter

/** The remote repositories' shared pieces under this name: the error body's reader. */
object Dispatchers {
    @JvmStatic
    val errorConverter: Converter<ResponseBody, SalesIQResponse.Error.ErrorResponse> get() = ErrorParsing.parser
}
