package preferences

import java.util.concurrent.atomic.AtomicBoolean

class PreferencesEditSuspend(val block: suspend (Preferences) -> Preferences) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        val transformed = block(preferences)
        ((transformed as MutablePreferences).frozen.state as AtomicBoolean).set(true)
        return transformed
    }
}
