package extensions

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse

/** The answer of a call that failed without an error body. */
fun SalesIQResponse.Companion.default(): SalesIQResponse<Nothing> = SalesIQResponse.default()
