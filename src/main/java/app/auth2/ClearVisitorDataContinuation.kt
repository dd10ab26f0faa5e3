/*
 * Waits for a sync to finish and clears visitor data only if the sync succeeded, resuming with the
 * success flag from the SDK callback; otherwise it resumes with the failed sync result.
 */
package app.auth2

import app.auth.AuthParams
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private class ClearVisitorDataContinuation(
    private val clearAll: Boolean,
    private val params: AuthParams
) {
    suspend operator fun invoke(unit: Unit): ApiResult<Boolean> {
        // Suspends until the syncer reports, and its result decides whether any data is cleared.
        val r = syncHolder.let { it.syncer }.awaitSync()

        return suspendCoroutine { continuation ->
            if (r.isSuccess()) {

                // clearAll is passed for both flags, so both kinds of data are cleared or neither,
                // and the callback's isSuccess becomes the returned result.
                ZohoLiveChat.clearDataForRegisterVisitor(
                    MobilistenInitProvider.applicationContext(),

                    clearAll,
                    clearAll,

                    params,

                    null
                ) { isSuccess ->
                    continuation.resume(ApiResult(isSuccess))
                }


            } else {
                // A failed sync result is handed on unchanged
                @Suppress("UNCHECKED_CAST")
                continuation.resume(
                    if (r.isSuccess()) {
                        r.value()
                        r.withValue(false)
                    } else r as ApiResult<Boolean>
                )
            }
        }
    }
}
