/*
 * Waits delayMillis, then clears the message's typing state by setting it to null; cancelling
 * during the delay skips the clear.
 */
package app.chat5

import app.chat.messages2.setTypingState
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlinx.coroutines.delay

internal suspend fun ChatMessageHandler.delayedMessageRelease(delayMillis: Long, messageEntity: MessageEntity) {
    delay(delayMillis)
    chatRepository.messagesLocalDataSource.setTypingState(messageEntity.chatId, messageEntity.messageId, null)
}
