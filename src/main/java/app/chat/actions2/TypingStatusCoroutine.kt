package app.chat.actions2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * TypingStatus: with a typing interval, adds the messages and shows each one as typing
 * for its delay (in seconds); without one, syncs each message.
 */
internal suspend fun CoroutineScope.typingStatus(
    typingInterval: Long?,
    viewModel: ChatViewModel,
    messages: List<Message>
) {
    // Without an interval, each message is synced in order and no typing status is shown.
    if (typingInterval == null) {
        for (m in messages) {
            viewModel.syncMessage.syncMessage(m, false)
        }
        return
    }
    val ui = true
    // All messages are inserted once; typing is then shown for one message at a time.
    viewModel.addMessages.messages.insertMessages(messages, ui)
    for (m in messages) {
        viewModel.updateMessageTypingStatus.messages.remoteDataSource.updateTypingStatus(m.chatId, m.id, true)
        // A message's own typingDelay overrides the interval. Both are in seconds, so 2 waits 2000
        // ms.
        val delayTime = m.meta?.typingDelay ?: typingInterval
        delay(delayTime * 1000)
        // Passing null clears the typing status after the wait.
        viewModel.updateMessageTypingStatus.messages.remoteDataSource.updateTypingStatus(m.chatId, m.id, null)
    }
}
