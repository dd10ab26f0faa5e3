package utils

/** Numbers read from the texts that pushes and settings carry. */
object NumberUtils {

    /** The text's whole number; 0 for a text that is not one ("null" for a missing value included). */
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L
}
