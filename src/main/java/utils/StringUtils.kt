package utils

/**
 * Null-tolerant checks and conversions of loose values (strings, boxed numbers and booleans
 * that may be missing), as the code calls them from Java and Kotlin.
 */
object StringUtils {

    @JvmStatic
    @JvmOverloads
    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean = false): Boolean =
        text != null && text.contains(other, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean = false): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    /** True for a string with at least one character (blank counts as not empty). */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True for a string with at least one non-whitespace character. */
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    /** Only a Boolean true counts: null and false are false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun unboxOrZero(value: Int?): Int = value ?: 0

    /** An error's code, or -1 when it has none. */
    @JvmStatic
    fun toErrorCode(code: Int?): Int = code ?: -1
}
