package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer of one REST call as the data sources see it: the payload and HTTP status of a
 * success (with the paging fields and the response headers), or an [Error] carrying the server's
 * error code, or the exception of a call that never got an answer (no network).
 */
class SalesIQResponse<out T> private constructor(
    val data: T?,
    val error: Error?,
    val httpCode: Int?,
    moreDataAvailable: Boolean?,
    val syncTime: Long?,
    val headers: Map<String, String>?,
    val latency: Long?
) {
    /** Whether the server has more of a paged list than this page. */
    val moreDataAvailable: Boolean = moreDataAvailable == true

    val isSuccess: Boolean get() = error == null

    /** The same as [isSuccess], for the callers that call it. */
    @JvmName("isSuccessful")
    fun isSuccess(): Boolean = isSuccess

    /** This response with other data: the status, paging and headers stay. */
    fun <R> copy(data: R): SalesIQResponse<R> =
        SalesIQResponse(data, error, httpCode, moreDataAvailable, syncTime, headers, latency)

    /** A failed call: the exception behind it, or the server's error body, and the HTTP status. */
    class Error(val exception: Throwable?, val response: ErrorResponse?, val httpCode: Int?) {

        /** The server's error code, or null. */
        val d: Int? get() = response?.error?.code

        val message: String? get() = response?.error?.message ?: exception?.message

        /** The server's error body, {"error": {"code", "message"}}. */
        class ErrorResponse(@SerializedName("error") val error: Error?) {
            class Error(@SerializedName("code") val code: Int?, @SerializedName("message") val message: String?)
        }
    }

    companion object {
        /** The server answered with an error body. */
        @JvmStatic
        fun a(error: Error, httpCode: Int?): SalesIQResponse<Nothing> =
            SalesIQResponse(null, error, httpCode, null, null, null, null)

        /** The call failed without an answer. */
        @JvmStatic
        fun b(exception: Throwable): SalesIQResponse<Nothing> =
            SalesIQResponse(null, Error(exception, null, null), null, null, null, null, null)

        /** The server answered with success. */
        @JvmStatic
        @JvmOverloads
        fun <T> c(
            data: T?,
            httpCode: Int?,
            moreDataAvailable: Boolean? = null,
            syncTime: Long? = null,
            headers: Map<String, String>? = null,
            latency: Long? = null
        ): SalesIQResponse<T> = SalesIQResponse(data, null, httpCode, moreDataAvailable, syncTime, headers, latency)

        /** An unsuccessful answer that carried no error body. */
        @JvmStatic
        fun default(): SalesIQResponse<Nothing> = b(Exception("The request failed without an error body"))
    }
}

/** A SalesIQResponse.Error under its short name. */
typealias b_2 = SalesIQResponse.Error

/** The response as a repository result: the data of a success, the error code and message of a failure. */
fun <T> SalesIQResponse<T>.c(): com.zoho.livechat.android.modules.common.result.SalesIQResult<T> = c_2.c(this)
