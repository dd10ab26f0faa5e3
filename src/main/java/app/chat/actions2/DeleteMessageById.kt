/*
 * Deletes one message through ChatRepository, forwarding isMessageForAll unchanged; the cast
 * throws ClassCastException for any other type.
 */
package app.chat.actions2

import messagesdata.ChatRepository
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.deleteMessageById(
    chatId: String,
    chatMessageId: String,
    isMessageForAll: Boolean
) {
    (deleteMessage.messages as ChatRepository).deleteMessage(chatId, chatMessageId, isMessageForAll)
}
