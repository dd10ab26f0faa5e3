package triggerevents

/**
 * What the visitor did that a trigger answered (a triggered chat keeps its event); [value] is the
 * form the server and the chat screen's "action_type" extra use.
 */
enum class TriggerEvent(val value: String) {
    LandedOnApp("landed_on_app"),
    AccessedAnyPageOnApp("accessed_any_page_on_app"),
    Clicked("clicked"),
    PerformedCustomAction("performed_custom_action");

    companion object {
        /** The event of an "action_type" value; null for an unknown one. */
        @JvmStatic
        fun from(value: String?): TriggerEvent? = entries.firstOrNull { it.value == value || it.name == value }

        /** [from], under the name the tracking connection's trigger handler calls. */
        @JvmStatic
        fun fromValue(value: String?): TriggerEvent? = from(value)

        @JvmStatic
        fun toActionValue(event: TriggerEvent): String = event.value
    }
}
