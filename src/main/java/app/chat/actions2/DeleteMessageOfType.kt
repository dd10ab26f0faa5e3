/*
 * Hands deletion of a chat's messages of one type to deleteMessagesByType.
 */
package app.chat.actions2

import app.message.MessageType
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.deleteMessageOfType(chatId: String, type: MessageType) {
    deleteMessage.deleteMessagesByType(chatId, type)
}
