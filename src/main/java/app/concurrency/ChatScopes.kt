package app.concurrency

import dispatch.Dispatchers2
import kotlinx.coroutines.CoroutineScope

/** The scope the real-time handler's background work runs in (a bot's typed message). */
object ChatScopes {
    @JvmStatic
    val background: CoroutineScope get() = Dispatchers2.backgroundScope

    /** The same scope, under the name ChatActionSuspendTask reads (a reopened chat's message). */
    val scope: CoroutineScope get() = background
}
