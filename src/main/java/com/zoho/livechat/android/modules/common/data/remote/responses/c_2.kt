package com.zoho.livechat.android.modules.common.data.remote.responses

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import errors.ApiError

/** Turns a REST call's response into the result the repositories hand on. */
object c_2 {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> c(response: SalesIQResponse<T>): SalesIQResult<T> {
        val error = response.error ?: return SalesIQResult(response.data as T)
        return SalesIQResult(ApiError(error.message, error.d, error.exception))
    }
}
