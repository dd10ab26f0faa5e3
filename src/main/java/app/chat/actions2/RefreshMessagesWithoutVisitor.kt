package app.chat.actions2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.refreshMessagesWithoutVisitor(id: String?, chatId: String?) {
    // Looks the chat up by conversation id first, and falls back to chatId only when that finds
    // nothing.
    var chat = LiveChatUtil.getChatFromConvID(id)
    if (chat == null) {
        chat = LiveChatUtil.getChat(chatId)
    }
    // Only refresh when no visitor is attached to the chat yet
    if (chat?.visitorid == null) {
        // This also runs when neither lookup finds a chat.
        refreshMessages.repository.refreshMessages(id, chatId)
    }
}
