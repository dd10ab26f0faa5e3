package time

/** The clock the knowledge base stamps its visits with. */
object TimeUtil {

    /** Now, in milliseconds since the epoch. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()
}
