package app.chat4

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import obrevel.MessageScrollTarget

/** The chat screen's view model, under the call the screen's Kotlin parts use. */
fun ChatFragment.getChatViewModel(): ChatViewModel = chatViewModel

/**
 * A page of the transcript above the oldest message shown ([pageToken], its server time), as the
 * list's paging asks for it.
 */
fun ChatViewModel.syncMessagesTranscript(
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?,
    rChatId: String?,
    pageToken: Long?,
    showDelay: Boolean,
    isLoadingRequired: Boolean,
    messageScrollTarget: MessageScrollTarget,
) = chatId?.let { syncMessagesTranscript(
    acknowledgementKey, conversationId, it, rChatId,
    operatorLastActiveTime = pageToken, syncType = messageScrollTarget
) }

/** The transcript's newest messages (the first page while [isLoadInitialTranscript]), as a reconnection asks for them. */
fun ChatViewModel.syncMessagesTranscript(
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?,
    rChatId: String?,
    isMissedChat: Boolean,
    isLoadInitialTranscript: Boolean,
    scrollTo: MessageScrollTarget,
) = chatId?.let { syncMessagesTranscript(
    acknowledgementKey, conversationId, it, rChatId,
    initialCall = isLoadInitialTranscript, syncType = scrollTo
) }

/** Shows the conversation's messages (a chat without an id yet shows none). */
fun ChatViewModel.setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String?) {
    if (chatId != null) setAndRefreshCurrentConversationData(acknowledgementKey, chatId)
}
