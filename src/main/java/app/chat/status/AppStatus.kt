package app.chat.status

/** The app's availability status as stored ("online", "offline" ...). */
object AppStatus {
    /** The status a stored value names; null for none. */
    @JvmStatic
    fun parse(value: String?): ChatStatus? = value?.let { StatusParser.parse(it) }
}
