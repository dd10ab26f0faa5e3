/*
 * Forwards a chat ID, a MessageType status and a DeliveryStatus payload to the retryer service's
 * updateChatStatus.
 */
package app.chat.messages2

import app.message.DeliveryStatus
import obrevel.repository
import app.message.MessageType

internal suspend fun updateChatStatusCoroutine(
    chatId: String,
    statusUpdate: MessageType,
    chatPayload: DeliveryStatus
) {
    ChatMessageHelper.messageRetryer().repository.getService().updateChatStatus(chatId, statusUpdate, chatPayload)
}
