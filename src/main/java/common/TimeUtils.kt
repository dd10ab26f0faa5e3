package common

/** The device clock, as the code reads it for message times, ids and timers. */
object TimeUtils {

    /** Milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** The same clock, under the names other callers use. */
    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    /** Whole seconds since the epoch. */
    @JvmStatic
    fun getCurrentTimeMillisInSeconds(): Long = now() / 1000L
}
