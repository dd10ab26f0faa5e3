package json

import com.google.gson.Gson

/** The one Gson instance the data layer serialises and parses with. */
object GsonProvider {
    @JvmField
    val gson: Gson = Gson()
}
