/*
 * Stores the drag-dismiss setting, then either resets launcher state and removes launcher views,
 * or marks the current call inactive and builds dismiss views before updating the launcher.
 */
package app.launcher

import audio.playback.CallState
import concurrency.SdkScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import keys.PreferenceKey
import app.settings.PreferenceStore

suspend fun CoroutineScope.dragDismissCoroutine(enableDragDismiss: Boolean) {
    PreferenceStore.put(PreferenceKey.EnableDragDismissing, enableDragDismiss).save(false)
    if (!enableDragDismiss) {
        // Runs in the application scope rather than the receiver scope, so this function returns
        // without waiting for the reset.
        SdkScopes.applicationScope.launch { launcherStateCoroutine(false, false, false) }
        LauncherManager.removeLauncherViewsFor(null)
    } else {
        CallState.current.active = false
        LauncherManager.createDismissViews(LauncherManager.currentLauncher)
        LauncherManager.updateLauncher(true)
    }
}
