package app.chat.messages2

import app.message.MessageType

/**
 * Reaches setChatMeta through messageForwarder's repository, not messageRetryer's.
 */
internal suspend fun setChatMetaCoroutine(
    chatId: String,
    visitorId: String,
    metaPayload: MessageType
) {
    ChatMessageHelper.messageForwarder.repository.getService().setChatMeta(chatId, visitorId, metaPayload)
}
