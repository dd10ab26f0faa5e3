package common

import android.content.SharedPreferences
import com.google.gson.Gson
import json.GsonProvider
import prefs.ChatPreferences

/**
 * The data layer's shared pieces: the one Gson and the SDK's preferences file (the one
 * ChatPreferences opens), which also holds the session values such as sid and lsid.
 */
object DataModule {

    @JvmStatic
    val gson: Gson
        get() = GsonProvider.gson

    /** The SDK's preferences; throws while no application is set. */
    @JvmStatic
    fun getPreferences(): SharedPreferences =
        checkNotNull(ChatPreferences.getPreferences()) { "The SDK's preferences are not available yet" }

    @JvmStatic
    fun getSessionPreferences(): SharedPreferences = getPreferences()

    @JvmStatic
    fun getSharedPreferences(): SharedPreferences = getPreferences()
}
