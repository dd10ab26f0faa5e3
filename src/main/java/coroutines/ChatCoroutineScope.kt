package coroutines

import android.content.pm.ProviderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The scope of the SDK's chat work: renewed on each initialisation, so work an earlier start left
 * running is cancelled.
 */
object ChatCoroutineScope {
    @JvmStatic
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private set

    /** The object itself, under the name the start-up's provider step reads it by. */
    @JvmStatic
    val instance: ChatCoroutineScope get() = this

    /** The debug log's caption of the SDK's start-up provider: its authority. */
    fun fromProviderInfo(providerInfo: ProviderInfo): String? = providerInfo.authority

    @JvmStatic
    fun reset() {
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
