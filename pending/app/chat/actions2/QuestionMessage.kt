/*
 * Fetches the first Question-type message for a chat, returning null when the use case gives no
 * data or the first list its flow emits is empty.
 */
package app.chat.actions2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.flow.firstOrNull
import app.message.MessageType

suspend fun getQuestionMessage(viewModel: ChatViewModel, chatId: String?): Message? {
    val messages = viewModel.getMessagesUseCase.invoke(null, chatId, MessageType.Question).data
        ?: return null
    val list = messages.firstOrNull()
    return list?.takeIf { it.isNotEmpty() }?.first()
}
