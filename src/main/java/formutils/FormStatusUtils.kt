package formutils

import app.chat.status.ChatStatus
import app.chat.status.StatusParser
import app.settings.PreferenceStore
import audio.playback.DepartmentUtils
import keys.PreferenceKey

/**
 * The availability status whose pre-chat form a conversation's in-chat form follows.
 */
object FormStatusUtils {

    /**
     * The status the ongoing form context was started under when [acknowledgementKey] is its
     * conversation; else the department's, when the channel lists it with a known status (a
     * triggered chat's department is the trigger's, so it follows the brand's); else the brand
     * operators' stored status.
     */
    @JvmStatic
    fun getAppStatus(acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): ChatStatus {
        if (acknowledgementKey != null &&
            PreferenceStore.getString(PreferenceKey.OngoingConversationContextAcknowledgementKey, null) == acknowledgementKey) {
            StatusParser.parse(PreferenceStore.getString(PreferenceKey.OngoingConversationContextAppStatus, null))?.let { return it }
        }
        val online = (if (isTriggeredChat) null else DepartmentUtils.findDepartmentById(departmentId)?.isOnline)
            ?: PreferenceStore.getBoolean(PreferenceKey.AppChatStatus, false)
        return if (online) ChatStatus.Online else ChatStatus.Offline
    }
}
