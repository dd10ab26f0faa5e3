/*
 * Reads the store's current preferences once and passes update a mutable copy of them, flagged
 * requiresReset.
 */
package rollout

import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.MutablePreferences as PreferenceValue

private suspend fun DataRepository.fetchSettings() {
    val preferences = store.data.first()
    update(
        value = PreferenceValue(
            index = preferences.asMap().toMutableMap(),
            requiresReset = true,
        )
    )
}
