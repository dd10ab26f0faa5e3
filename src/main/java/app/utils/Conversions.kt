package app.utils

/** The text as a Long, 0 when it is missing or not a number. */
fun String?.toLongValue(): Long = this?.trim()?.toLongOrNull() ?: 0L
