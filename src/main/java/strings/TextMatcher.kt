package strings

/** Whether a push's text field names the expected value, in any case ("chat_queue", "CHAT_QUEUE"). */
object TextMatcher {
    @JvmStatic
    fun matches(text: String?, expected: String): Boolean = text.equals(expected, ignoreCase = true)
}
