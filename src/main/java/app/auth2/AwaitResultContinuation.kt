/*
 * Suspending wrapper that calls authenticate with the stored params and listener, ignoring its
 * Unit argument and returning the result unchanged.
 */
package app.auth2

import app.auth.AuthListener
import app.auth.AuthParams
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
internal class AwaitResultContinuation(
    private val params: AuthParams,
    private val listener: AuthListener
) {
    suspend operator fun invoke(unit: Unit): ApiResult<Unit> = authenticate(
        params,
        listener
    )
}
