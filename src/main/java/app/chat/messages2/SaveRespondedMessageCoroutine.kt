/*
 * Serialises the responded message to JSON with the shared Gson instance, then hands it with the
 * chat and visitor IDs to the typing notifier's service to save.
 */
package app.chat.messages2

import json.GsonProvider
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun saveRespondedMessageCoroutine(
    chatId: String,
    visitorId: String,
    respondedMessage: Message.RespondedMessage
) {
    ChatMessageHelper.messageTypingNotifier().repository.getService().saveRespondedMessage(
        chatId,
        visitorId,
        GsonProvider.gson.toJson(respondedMessage)
    )
}
