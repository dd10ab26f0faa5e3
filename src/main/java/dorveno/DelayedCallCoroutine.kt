/*
 * Refreshes the launcher twice, suspending six seconds between the two calls.
 */
package dorveno

import kotlinx.coroutines.delay
import app.chat.ui2.LauncherUtils

internal object DelayedCallCoroutine {
    suspend fun run() {
        LauncherUtils.refresh()
        delay(6000L)
        LauncherUtils.refresh()
    }
}
