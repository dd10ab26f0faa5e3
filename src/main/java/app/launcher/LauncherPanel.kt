package app.launcher

/**
 * Shows or hides the launcher's drag-to-dismiss panel. PanelToggleCoroutine animates the panel
 * once the launcher's views are in the build; until then there is no panel to move.
 */
internal suspend fun launcherStateCoroutine(expand: Boolean, keyboardVisible: Boolean, force: Boolean) {
}
