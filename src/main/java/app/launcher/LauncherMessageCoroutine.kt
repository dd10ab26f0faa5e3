/*
 * Rebuilds the launcher on the current activity. It removes the launcher with the message, then
 * recreates it as not from settings and with show set to true.
 */
package app.launcher

import lifecycle.ApplicationManager

suspend fun launcherMessageCoroutine(msg: String?) {
        LauncherManager.removeLauncher(ApplicationManager.currentActivity, msg)
        LauncherManager.createLauncher(ApplicationManager.currentActivity, false, true)
}
