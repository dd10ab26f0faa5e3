package app.chat5

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

internal suspend fun ChatMessageHandler.messageRelease(messageEntity: MessageEntity) {
    // Clears the sync state at once, with no delay.
    chatRepository.updateSyncState(messageEntity.chatId, messageEntity.messageId, null)
}
