package app.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The SDK's job scheduler (app.messages.ServiceFactory 0): runs a job's block on the IO pool and
 * answers its result. Its frames are [TaskContinuation] (runTask) and [StateContinuation] (runState).
 */
object TaskRunner {

    /** Runs [block] as the job named [name]. */
    suspend fun runTask(name: String?, block: (suspend () -> Any?)?): Any? =
        withContext(Dispatchers.IO) { block?.invoke() }

    /** Runs [block] over [state]. */
    suspend fun runState(state: Any?, block: (suspend (Any?) -> Any?)?): Any? =
        withContext(Dispatchers.IO) { block?.invoke(state) }
}
