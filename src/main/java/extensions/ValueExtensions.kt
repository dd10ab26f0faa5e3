package extensions

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import json.GsonProvider
import keys.PreferenceKey

/** Small conversions the repositories make on nullable values. */

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

/** A null number as 0, any other as its Long value. */
fun Number?.orZero(): Long = this?.toLong() ?: 0L

fun Boolean?.orFalse(): Boolean = this ?: false

/** A number, or a text holding one (e.g. "30" or "30.0"), as an Int; anything else 0. */
fun Any?.toIntOrZero(): Int = when (this) {
    is Number -> toInt()
    is String -> trim().toIntOrNull() ?: trim().toDoubleOrNull()?.toInt() ?: 0
    else -> 0
}

/** A text holding a number as a Long; null, empty or not a number gives 0. */
fun String?.toLongOrZero(): Long = this?.trim()?.toLongOrNull() ?: this?.trim()?.toDoubleOrNull()?.toLong() ?: 0L

fun Int.isGreaterThan(other: Int): Boolean = this > other

/** A text worth sending: not null, not blank and not the literal "null". */
fun String?.isValid(): Boolean = this != null && isNotBlank() && this != "null"

/** A JSON text parsed into a tree. */
fun String.toJsonElement(): JsonElement = JsonParser.parseString(this)

/** Any value as a JSON tree: a text is parsed as JSON, anything else serialized. */
fun Any.toJsonElement(): JsonElement = if (this is String) JsonParser.parseString(this) else GsonProvider.gson.toJsonTree(this)

/** The name the key is stored under. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun PreferenceKey.toKey(): String = this.toKey()
