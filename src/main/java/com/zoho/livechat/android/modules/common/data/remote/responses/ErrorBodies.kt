package com.zoho.livechat.android.modules.common.data.remote.responses

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

/*
 * The pieces of a REST call's answer that the app's remote repositories (app.chat.remote,
 * app.chat.remote2) read under these names.
 */

/** A response of any payload, as those repositories return it. */
typealias AnySalesIQResponse = SalesIQResponse<Any?>

/** The success envelope of any payload. */
typealias AnySalesIQRestResponse = SalesIQRestResponse<*>

/**
 * The server's error of a failed call, read from its error body with [converter]; null when the
 * body is missing or is no error body.
 */
fun a(response: Response<*>, converter: Converter<ResponseBody, SalesIQResponse.Error.ErrorResponse>): SalesIQResponse.Error? {
    val body = response.errorBody() ?: return null
    val errorResponse = try {
        converter.convert(body)
    } catch (e: Exception) {
        null
    } ?: return null
    return if (errorResponse.error == null) null else SalesIQResponse.Error(null, errorResponse, response.code())
}
