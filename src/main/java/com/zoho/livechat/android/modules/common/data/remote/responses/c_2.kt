package com.zoho.livechat.android.modules.common.data.remote.responses

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import errors.ApiError
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

/** Turns a REST call's response into the result the repositories hand on. */
object c_2 {

    /** The server's error of a failed call, read from its error body (see the top-level [a]). */
    @JvmStatic
    fun a(response: Response<*>, converter: Converter<ResponseBody, SalesIQResponse.Error.ErrorResponse>): SalesIQResponse.Error? =
        com.zoho.livechat.android.modules.common.data.remote.responses.a(response, converter)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> c(response: SalesIQResponse<T>): SalesIQResult<T> {
        val error = response.error ?: return SalesIQResult(response.data as T)
        return SalesIQResult(ApiError(error.message, error.d, error.exception))
    }
}
