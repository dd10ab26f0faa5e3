/*
 * Deletes a channel's expired feedback cards through ChatRepository, passing true as the second
 * argument.
 */
package app.chat.actions2

import messagesdata.ChatRepository
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.deleteExpiredFeedbackCards(channelId: String) {
    (deleteFeedbackCardsIfExpiredUseCase.messages as ChatRepository).deleteFeedbackCardsIfExpired(channelId, true)
}
