package json

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Parses JSON text into Gson's tree. */
object JsonParsing {
    @JvmStatic
    fun parse(json: String): JsonElement = JsonParser.parseString(json)
}
