package preferences

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse

/** The answer of a call that failed without an error body, under the name app.chat.remote calls. */
fun SalesIQResponse.Companion.h(): SalesIQResponse<Nothing> = SalesIQResponse.default()
