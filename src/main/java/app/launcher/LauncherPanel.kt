package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Shows or hides the launcher's drag-to-dismiss panel: PanelToggleCoroutine, as a suspend call. */
@Suppress("UNCHECKED_CAST")
internal suspend fun launcherStateCoroutine(expand: Boolean, keyboardVisible: Boolean, force: Boolean) {
    coroutineScope {
        (PanelToggleCoroutine(expand, keyboardVisible, force, null) as suspend CoroutineScope.() -> Any?)(this)
    }
}
