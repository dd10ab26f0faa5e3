package app.chat.remote

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response

/*
 * Retrofit's and OkHttp's response members under the short names ChatApiRepository reads them by:
 * a Retrofit response's raw response (a), body (b) and error body (c); the raw response's success
 * (d), status code (Z), headers (b0) and the times the request was sent (g0) and its answer
 * received (h0).
 */

internal val <T> Response<T>.a: okhttp3.Response get() = raw()
internal val <T> Response<T>.b: T? get() = body()
internal val <T> Response<T>.c: ResponseBody? get() = errorBody()

internal fun okhttp3.Response.d(): Boolean = isSuccessful
internal val okhttp3.Response.Z: Int get() = code
internal val okhttp3.Response.b0: Headers get() = headers
internal val okhttp3.Response.g0: Long get() = sentRequestAtMillis
internal val okhttp3.Response.h0: Long get() = receivedResponseAtMillis
