/*
 * Saves draft text for the current chat, doing nothing while chatId is null.
 */
package app.chat.actions2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.saveDraftMessage(text: String) {
    this.chatId?.let { saveDraftMessage.repository.draftsDataSource.saveDraft(it, text) }
}
