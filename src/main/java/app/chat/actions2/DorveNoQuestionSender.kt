/*
 * Sends a Dorve no-form question for one chat message through ChatViewModel and forwards the
 * reported result to the given callback.
 */
package app.chat.actions2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DorveNoQuestionSender(
    private val viewModel: ChatViewModel,
    private val chat: SalesIQChat,
    private val message: Message,
    private val onResult: (Any?) -> Unit,
) {
    suspend fun send() {
        // Passes null and true positionally; onResult gets whatever result sendDorveNoFormQuestion
        // reports.
        viewModel.sendDorveNoFormQuestion(
            chat,
            message,
            null,
            true,
            onResult
        )
    }
}
