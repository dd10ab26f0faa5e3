/*
 * Fetches the chat's last message from the repository with the view model's key and chat id, and
 * passes it to the callback on the main thread; on a failed fetch the callback is never called.
 */
package app.chat.actions2

import messagesdata.ChatRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLastMessage(viewModel: ChatViewModel, onLastMessage: (Message?) -> Unit) {
    val result = (viewModel.getLastMessage.messages as ChatRepository).getLastMessage(
        viewModel.acknowledgementKey,
        viewModel.chatId,
        true
    )
    if (result.isSuccess) {
        val message = result.data as Message?
        withContext(Dispatchers.Main) {
            onLastMessage(message)
        }
    }
}
