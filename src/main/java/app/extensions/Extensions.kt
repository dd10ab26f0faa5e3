package app.extensions

/** Small value checks and conversions the conversation list's feedback row uses. */

/** The number as text; null stays null. */
fun Int?.intToString(): String? = this?.toString()

/** Whether the number equals [other] (null equals nothing). */
fun Int?.isEqualTo(other: Int): Boolean = this == other

/** Whether the text is null or empty. */
fun String?.isNullOrEmptyString(): Boolean = isNullOrEmpty()
