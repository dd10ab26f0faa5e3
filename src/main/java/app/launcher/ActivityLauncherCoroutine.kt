/*
 * Asks LauncherManager whether the launcher should show for this activity, then creates it with
 * that answer and the settings flag.
 */
package app.launcher

import android.app.Activity

suspend fun activityLauncherCoroutine(context: Activity, isFromSettings: Boolean) {
    val shouldShow = LauncherManager.shouldShowLauncher(context)
    LauncherManager.createLauncher(context, isFromSettings, shouldShow)
}
