package app.chat.actions2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.deleteExpiredFeedbackCards(channelId: String) {
    // Removes this channel's feedback cards once they have expired.
    deleteFeedbackCardsIfExpiredUseCase.repository.deleteFeedbackCardsIfExpired(channelId, true)
}
