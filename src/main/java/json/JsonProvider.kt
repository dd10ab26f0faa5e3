package json

import com.google.gson.Gson

/** The Gson the cards hand their card data to pickers with (the data layer's one instance). */
object JsonProvider {
    @JvmField
    val serializer: Gson = GsonProvider.gson

    /** The same Gson, under the name the message tasks read. */
    val jsonSerializerProvider: Gson get() = serializer
}
