/*
 * Passes chat and visitor IDs, together with a DeliveryStatus payload, to the retryer service's
 * updateChat.
 */
package app.chat.messages2

import app.message.DeliveryStatus
import obrevel.repository

internal suspend fun updateChatCoroutine(
    chatId: String,
    visitorId: String,
    chatPayload: DeliveryStatus
) {
    ChatMessageHelper.messageRetryer().repository.getService().updateChat(chatId, visitorId, chatPayload)
}
