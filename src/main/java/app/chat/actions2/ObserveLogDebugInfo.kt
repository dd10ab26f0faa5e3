/*
 * Forwards a chat payload to the logDebugInfo repository and suspends until sendData returns.
 */
package app.chat.actions2

import app.chat.status.ChatPayload
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.observeLogDebugInfo(chatPayload: ChatPayload) {
    logDebugInfo.repository.sendData(chatPayload)
}
