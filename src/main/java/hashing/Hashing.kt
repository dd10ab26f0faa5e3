package hashing

/**
 * Display-name checks. A sender's DisplayName carries a flag (has_reactions) saying whether its
 * text holds emoji, which the cards draw with the emoji font.
 */
object Hashing {

    /** The text an absent name stands as (empty). */
    const val DEFAULT = ""

    /** Whether the text holds an emoji (a character outside the Basic Multilingual Plane, or a symbol). */
    @JvmStatic
    fun hash(text: String?): Boolean =
        text != null && text.codePoints().anyMatch { Character.isSupplementaryCodePoint(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }

    @JvmStatic
    fun isHashed(text: String?): Boolean = hash(text)

    @JvmStatic
    fun isSpecialName(text: String?): Boolean = hash(text)
}
