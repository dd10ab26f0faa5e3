/*
 * Copies the incoming Preferences into a mutable copy, lets block edit that copy in place, and
 * returns it in place of the input.
 */
package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferencesCreateSuspend(val block: suspend MutablePreferences.() -> Unit) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        val mutablePreferences = preferences.toMutablePreferences()
        block(mutablePreferences)
        return mutablePreferences
    }
}
