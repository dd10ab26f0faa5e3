package preferences

class PreferencesCreateSuspend(val block: suspend MutablePreferences.() -> Unit) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        // The block edits a copy of the map, so the input preferences stay unchanged.
        val mutablePreferences = MutablePreferences(preferences.asMap().toMutableMap(), false)
        block(mutablePreferences)
        return mutablePreferences
    }
}
