package app.preferences

import app.settings.PreferenceStore
import keys.PreferenceKey

/** The stored switch under this key; [defaultValue] when it was never set. */
fun PreferenceKey.getBoolean(defaultValue: Boolean): Boolean = PreferenceStore.getBoolean(this, defaultValue)
