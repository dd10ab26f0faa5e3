package app.chat.ui2

import kotlinx.coroutines.delay

// Prepares once, then again after six seconds.
suspend fun runDelayedCallback() {
    LauncherUtils.prepare()
    // Waits six seconds between the two calls; cancellation here skips the second one.
    delay(6000)
    LauncherUtils.prepare()
}
