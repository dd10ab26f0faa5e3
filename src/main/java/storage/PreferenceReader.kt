package storage

import java.util.function.Supplier
import preferences.PreferenceHelper

/** Reads one stored preference: the stored value, or the error of a read that failed. */
object PreferenceReader {
    @JvmStatic
    fun read(preferences: PreferenceHelper, key: String): Supplier<Any?> {
        val result = PreferenceHelper.getString(preferences, key)
        return Supplier { if (result.isSuccess) result.data else result.error }
    }
}
