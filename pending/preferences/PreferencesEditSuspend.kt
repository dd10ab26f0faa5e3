/*
 * Wraps a suspend transform of Preferences so that whatever it returns is cast to
 * MutablePreferences and has its frozen flag set before being handed back.
 */
package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

import java.util.concurrent.atomic.AtomicBoolean

class PreferencesEditSuspend(val block: suspend (Preferences) -> Preferences) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        val transformed = block(preferences)
        ((transformed as MutablePreferences).frozen.state as AtomicBoolean).set(true)
        return transformed
    }
}
