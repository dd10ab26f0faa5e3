/*
 * Passes a parsed notification result to a listener. A success is delivered as its payload wrapped
 * in ResultHolder, and a failure as the result JobFactory builds from CodedResult.FAILURE.
 */
package app.notification

import callbacks.ResultListener
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import app.jobs.JobFactory
import app.result.CodedResult
import app.result.ResultHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
internal class NotificationResultReporter(
    private val parsedResult: ApiResult<*>,
    private val listener: ResultListener,
) {
    fun report() {
        if (parsedResult.isSuccess) {
            // A push the SDK makes no payload of (no msg) reports null.
            val payload: SalesIQNotificationPayload? = parsedResult.data as SalesIQNotificationPayload?
            listener.onResult(ResultHolder(payload))
        }
        if (!parsedResult.isSuccess) {
            // A failed result must carry an error
            parsedResult.failure as SalesIQResult.Error
            listener.onResult(JobFactory.fromCode(CodedResult.FAILURE))
        }
    }
}
