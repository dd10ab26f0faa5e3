package app.chat.reconnect

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/** The same outcome with other data: a success carries [data], a failure stays the same failure. */
fun <T> SalesIQResult<*>.withData(data: T): SalesIQResult<T> {
    val error = this.error
    return if (error != null) SalesIQResult(error) else SalesIQResult(data)
}
