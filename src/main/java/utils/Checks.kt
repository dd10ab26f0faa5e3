package utils

/** Whether a value is present. */
fun isNotNull(value: Any?): Boolean = value != null

/** Whether a value is missing. */
fun isNull(value: Any?): Boolean = value == null

/** The value as an Int (a number, or text holding one); 0 otherwise. */
fun parseInt(value: Any?): Int = StringUtils.parseInt(value)
