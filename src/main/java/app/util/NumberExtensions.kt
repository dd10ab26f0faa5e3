package app.util

/** A missing number as 0. */
fun Int?.orDefault(): Int = this ?: 0
