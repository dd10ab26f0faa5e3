/*
 * Asks the join-conversation repository to join the conversation with the given id.
 */
package app.chat.actions2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun joinConversation(
    chatViewModel: ChatViewModel,
    visitorId: String,
    converstaionId: String
) {
    chatViewModel.joinConversation.repository.joinConversation(converstaionId)
}
