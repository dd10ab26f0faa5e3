package json

/** The cards' JSON writer under the name the timeslot card uses: [json]'s h writes a value as JSON. */
object Dispatchers {
    @JvmField
    val json = Writer()

    class Writer {
        fun h(value: Any?): String = GsonProvider.gson.toJson(value)
    }
}
