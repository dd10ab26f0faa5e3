/*
 * Saves the chat payload as launcher state through the repository held by LauncherHolder's
 * secondary lazy value. Either cast throws if the held types differ.
 */
package app.launcher

import app.chat.status.ChatPayload
import dranetix.CommonDataHolder
import commonrepository.CommonRepository

suspend fun saveLauncherStateCoroutine(payload: ChatPayload) {
    ((LauncherHolder.secondaryLazy.value as CommonDataHolder).commonData as CommonRepository).saveLauncherState(
        payload
    )
}
