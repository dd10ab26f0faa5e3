package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The application's long-lived coroutine scope: work launched here outlives screens and view
 * models. A failing child does not cancel its siblings (SupervisorJob); work runs on the IO pool.
 */
object AppScope : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** This scope, for callers that read it as a member (Kotlin `AppScope.scope`). */
    @JvmField
    val scope: CoroutineScope = this

    /** This scope, for Java callers (`AppScope.instance`). */
    @JvmField
    val instance: CoroutineScope = this

    /** Runs [block] on the main thread and returns its value to the suspended caller. */
    @JvmStatic
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.Main, block)
}
