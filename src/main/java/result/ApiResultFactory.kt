package result


import com.zoho.livechat.android.modules.common.result.SalesIQResult

/** Builds a failed result from an exception (`ApiResult.error(Throwable(...))`). */
fun <T> SalesIQResult.Companion.error(exception: Throwable): SalesIQResult<T> = failure(exception)

/** The same builder for callers that pass the companion explicitly. */
object ApiResultFactory {
    @JvmStatic
    fun <T> error(companion: SalesIQResult.Companion, exception: Throwable): SalesIQResult<T> =
        companion.error(exception)
}
