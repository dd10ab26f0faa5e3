/*
 * Clears a message's typing state at once by setting it to null, without the wait used by
 * delayedMessageRelease.
 */
package app.chat5

import app.chat.messages2.setTypingState
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

internal suspend fun ChatMessageHandler.messageRelease(messageEntity: MessageEntity) {
    chatRepository.messagesLocalDataSource.setTypingState(messageEntity.chatId, messageEntity.messageId, null)
}
