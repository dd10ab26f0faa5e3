package json

import com.google.gson.Gson

/** What the message mappers read and write the JSON-valued columns with, unless told otherwise. */
object MapperDefaults {
    /** The shared Gson: the one the rows were written with. */
    @JvmField
    val DEFAULT: Gson = GsonProvider.gson
}
