package messagetemplates

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Fills the placeholders of a message text the channel settings give (e.g. the waiting message):
 * `%name%` for a value of the chat.
 */
object MessageTemplates {

    private val placeholder = Regex("%([a-z_]+)%")

    /**
     * Replaces %department_name%, %attender_name%, %queue_position% and %question% with the chat's
     * values (empty when the chat has none); any other %...% stays as written.
     */
    @JvmStatic
    fun replacePlaceholders(text: String, chat: SalesIQChat?): String = placeholder.replace(text) {
        when (it.groupValues[1]) {
            "department_name" -> chat?.departmentName.orEmpty()
            "attender_name" -> chat?.attenderName.orEmpty()
            "queue_position" -> chat?.queuePosition?.takeIf { position -> position >= 0 }?.toString().orEmpty()
            "question" -> chat?.question.orEmpty()
            else -> it.value
        }
    }
}
