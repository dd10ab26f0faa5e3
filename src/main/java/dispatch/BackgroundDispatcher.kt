package dispatch

import kotlinx.coroutines.CoroutineScope

/** The SDK's background scope (the default pool), as the start-up code reaches it. */
object BackgroundDispatcher {
    @JvmField
    val instance: CoroutineScope = Dispatchers2.backgroundScope
}
