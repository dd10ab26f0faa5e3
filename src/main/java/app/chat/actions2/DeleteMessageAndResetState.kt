package app.chat.actions2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ChatViewModel.deleteMessageAndResetState(chatId: String, chatMessageId: String) {
    // Deletes on the server first. Reply and edit state change only after that succeeds.
    val result = deleteMessage.messages.deleteMessageOnServer(chatId = chatId, chatMessageId = chatMessageId)
    if (result.isSuccess()) {
        // Clear the reply or edit state when it points at the deleted message
        if (replyMessageUId.value == chatMessageId) resetMessageActionState()
        else if (currentEditMessage.value?.uniqueID == chatMessageId) resetMessageActionState()
    }
}
