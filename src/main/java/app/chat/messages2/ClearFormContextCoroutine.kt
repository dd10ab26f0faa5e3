/*
 * Clears the form context through the search-history repository's service, then resets one related
 * stored preference.
 */
package app.chat.messages2

import keys.PreferenceKey
import app.settings.PreferenceStore
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun clearFormContextCoroutine() {
    ChatMessageHelper.messageSearchHistory().repository.getService().clearFormContext()

    // The preference is nulled and committed only when no form context is reported as started
    // after the clear.
    if (!LiveChatUtil.isFormContextStarted()) {
        val preferenceKey = PreferenceKey.OngoingConversationContextRequestedMessages
        PreferenceStore.getEditor().apply {
            values[preferenceKey] = null
            commit(true)
        }
    }
}
