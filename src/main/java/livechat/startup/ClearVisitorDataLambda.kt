package livechat.startup

import android.app.Application
import com.zoho.livechat.android.ZohoLiveChat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ClearVisitorDataLambda(
    private val application: Application,
) {
    /**
     * The caller stays suspended with no timeout, so a callback that never fires never resumes it.
     */
    suspend operator fun invoke() {
        // Suspends until the SDK calls back after clearing the visitor data
        suspendCoroutine<Unit> { continuation ->
            ZohoLiveChat.clearDataForRegisterVisitor(
                application, false, false, null, null
            ) { continuation.resume(Unit) }
        }
    }
}
