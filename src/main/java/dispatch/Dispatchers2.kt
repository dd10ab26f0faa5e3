package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared coroutine scopes, one per kind of work (main thread, IO, background computation), and
 * helpers that hand a block to one of them. Each scope has its own SupervisorJob, so one failing
 * job does not cancel the others.
 */
object Dispatchers2 {

    /** Main-thread scope (UI work). */
    @JvmField
    val Main: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The same main-thread scope, under the name other callers use. */
    @JvmField
    val mainScope: CoroutineScope = Main

    /** Scope on the IO pool (database, files, network). */
    @JvmField
    val ioDispatcher: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Scope on the default pool (background work that is not blocking IO). */
    @JvmField
    val backgroundScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Launches [block] on the main thread and returns at once. */
    @JvmStatic
    fun runOnMain(block: suspend CoroutineScope.() -> Unit): Job = Main.launch(block = block)

    /** Launches [block] on the background scope and returns at once. */
    @JvmStatic
    fun runOnDispatcher(block: suspend CoroutineScope.() -> Unit): Job =
        backgroundScope.launch(block = block)

    /** Runs [block] on the main thread and returns its value to the suspended caller. */
    @JvmStatic
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.Main, block)
}
