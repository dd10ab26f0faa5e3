package utils

import com.zoho.livechat.android.utils.LiveChatUtil
import json.GsonProvider
import keys.PreferenceKey
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * Null-tolerant checks and conversions of loose values (strings, boxed numbers and booleans
 * that may be missing), as the code calls them from Java and Kotlin, and the few string, list and
 * stream helpers that go with them.
 */
object StringUtils {

    /** In legacy mode a paused screen is only detached; the app's state is not updated. */
    @JvmField
    var isLegacyMode = false

    /** Whether ending a chat updates the app's state (the launcher follows the open chats). */
    @JvmField
    var isEnabled = true

    /** False when either side is missing. */
    @JvmStatic
    @JvmOverloads
    fun contains(text: CharSequence?, other: CharSequence?, ignoreCase: Boolean = false): Boolean =
        text != null && other != null && text.contains(other, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean = false): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOf(other, startIndex, ignoreCase)

    /**
     * The last index of other in text, searching the whole text case-sensitively; defaults is the
     * default-argument mask the call was compiled with (6: start index and case both defaulted).
     */
    @JvmStatic
    fun lastIndexOf(text: CharSequence, other: String, @Suppress("UNUSED_PARAMETER") defaults: Int): Int =
        text.lastIndexOf(other)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** True for a string with at least one character (blank counts as not empty). */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True for a list with at least one item. */
    @JvmStatic
    fun isNotEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullAndEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun hasContent(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** An id or name worth using: present and not empty. */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True for a string with at least one non-whitespace character. */
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    /** Equality that takes nulls (two nulls are equal), under the names callers use. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun isEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun isSame(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun matches(first: Any?, second: Any?): Boolean = first == second

    /**
     * A stored token or flag string counts as true when it holds something: a missing or empty
     * string is false.
     */
    @JvmStatic
    fun toBoolean(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun formatName(name: String?): String? = LiveChatUtil.unescapeHtml(name)

    /** A name as the server sends it (HTML-escaped) made plain text, for an info row to format. */
    @JvmStatic
    fun sanitize(text: String?): String? = LiveChatUtil.unescapeHtml(text)

    private val lineBreak = Regex("<br\\s*/?>", RegexOption.IGNORE_CASE)
    private val tag = Regex("<[^>]*>")

    /** Message content without its markup: line-break tags become newlines, other tags go. */
    @JvmStatic
    fun toPlainText(content: String): String =
        LiveChatUtil.unescapeHtml(content.replace(lineBreak, "\n").replace(tag, ""))

    /** The name a preference key is stored under, under the names callers use. */
    @JvmStatic
    fun keyName(key: PreferenceKey): String = key.toKey()

    @JvmStatic
    fun getKeyName(key: PreferenceKey): String = key.toKey()

    @JvmStatic
    fun toKey(key: PreferenceKey): String = key.toKey()

    @JvmStatic
    fun getPreferenceKey(key: PreferenceKey): String = key.toKey()

    @JvmStatic
    fun keyOf(key: PreferenceKey): String = key.toKey()

    /** Only a Boolean true counts: null and false are false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isNotNull(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun fromTriggered(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun unboxOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun unboxOrZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun <T> orDefault(value: T?, defaultValue: T): T = value ?: defaultValue

    /** Boxed numbers of any width as Int or Long, 0 when missing. */
    @JvmStatic
    fun intOrZero(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun longOrZero(value: Number?): Long = value?.toLong() ?: 0L

    /** [intOrZero] under the name the chat screen's end-chat timer calls. */
    @JvmStatic
    fun toIntValue(value: Number?): Int = intOrZero(value)

    /** [longOrZero] under the name the chat screen's end-chat timer calls. */
    @JvmStatic
    fun toLongValue(value: Number?): Long = longOrZero(value)

    @JvmStatic
    fun toIntOrZero(value: Number?): Int = value?.toInt() ?: 0

    /** A number or its text as an Int; 0 when it is neither. */
    @JvmStatic
    fun toInt(value: Any?): Int = (value as? Number)?.toInt() ?: value?.toString()?.toDoubleOrNull()?.toInt() ?: 0

    @JvmStatic
    fun toLongOrZero(value: Number?): Long = value?.toLong() ?: 0L

    /** The text's whole number; 0 for none or a text that is not one. */
    @JvmStatic
    fun toLongOrZero(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun safeInt(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun safeToInt(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun sizeOrZero(value: Number?): Int = value?.toInt() ?: 0

    @JvmStatic
    fun valueOrZero(value: Number?): Int = value?.toInt() ?: 0

    /**
     * Loose values (numbers, numeric strings, missing entries of a parsed message) as numbers;
     * anything that doesn't read as one gives 0.
     */
    @JvmStatic
    fun parseInt(value: Any?): Int = LiveChatUtil.getInteger(value)

    @JvmStatic
    fun parseLong(value: Any?): Long = LiveChatUtil.getLong(value)

    @JvmStatic
    fun toLong(value: Any?): Long = LiveChatUtil.getLong(value)

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundedInt(value: Float): Int = value.roundToInt()

    /** An error's code, or -1 when it has none. */
    @JvmStatic
    fun toErrorCode(code: Int?): Int = code ?: -1

    @JvmStatic
    fun <T, R> map(items: Iterable<T>?, transform: (T) -> R): ArrayList<R> =
        items?.mapTo(ArrayList(), transform) ?: ArrayList()

    /** The app log the request log shows and sends: the SDK's latest log lines, in a new list. */
    @JvmStatic
    fun newList(): ArrayList<Any?> = ArrayList(LiveChatUtil.getLogLines())

    /** The whole stream read as UTF-8 text and closed; a missing stream (no error body) gives "". */
    @JvmStatic
    fun readStream(stream: InputStream?): String =
        stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""

    /** Writes the parameters as a JSON object in UTF-8 (the request body) and closes the stream. */
    @JvmStatic
    fun writeParams(stream: OutputStream, params: Map<String, Any?>?) {
        stream.bufferedWriter(Charsets.UTF_8).use { it.write(GsonProvider.gson.toJson(params ?: emptyMap<String, Any?>())) }
    }

    /** The first item the test accepts; null when none does (or there are no items). */
    @JvmStatic
    fun <T> findOrElse(items: Iterable<T>?, test: (T) -> Boolean): T? = items?.firstOrNull(test)
}
