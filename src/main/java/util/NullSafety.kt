package util

/** True for a string with at least one character. */
fun CharSequence?.isNotNullAndNotEmpty(): Boolean = !isNullOrEmpty()

/** The number as a Long, 0 when missing. */
fun Number?.toSafeLong(): Long = this?.toLong() ?: 0L
