package mappers

import android.content.Context
import app.message.DeliveryStatus
import app.message.DisplayName
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import hashing.Hashing
import json.MapperDefaults

/**
 * Turns the server's messages into `messages` rows of a local chat. A message the visitor sent
 * from this device keeps its client id as message id (so it lands on the row stored at sending);
 * the server's id becomes the row's unique id, which edits, deletes and replies name.
 */
object MessageListMapper {

    @JvmStatic
    fun toMessages(
        data: List<MessageResponse>,
        context: Context,
        chat: SalesIQChat?,
        chatId: String?,
        chatSessionId: String?,
        wmsId: String?,
        currentAcknowledgementKey: String?,
        visitorId: String?,
        gson: Gson = MapperDefaults.DEFAULT
    ): List<MessageEntity> = data.map { response ->
        val name = response.displayName
        MessageEntity(
            acknowledgementKey = currentAcknowledgementKey ?: chat?.visitorid,
            conversationId = response.conversationId ?: chatSessionId,
            chatId = chat?.chid ?: chatId ?: wmsId ?: response.chatId ?: "",
            rChatId = chat?.rchatid,
            messageUID = response.messageId,
            messageType = response.type ?: "text",
            status = DeliveryStatus.Sent.ordinal,
            messageId = response.clientMessageId ?: response.messageId ?: response.serverTime.toString(),
            sender = response.sender,
            // An info message's text is the info's JSON (mode, operation user ...), kept as the row's body.
            message = infoBody(response) ?: JsonObject().apply { addProperty("text", response.message) }.toString(),
            displayName = name?.let { gson.toJson(DisplayName(it, Hashing.hash(it))) },
            attachment = response.file?.toString(),
            meta = response.meta?.toString(),
            // Bot senders' ids start with "$"; the visitor's own messages count as read.
            isBot = response.sender?.startsWith("$") == true,
            readStatus = response.isRead ?: (visitorId != null && response.sender == visitorId),
            time = MessageEntity.Time(response.serverTime, response.serverTime),
        )
    }
}

/** The body of an info message whose text is a JSON object; null for other messages. */
private fun infoBody(response: MessageResponse): String? =
    response.message?.takeIf { response.type == "info" }
        ?.let { runCatching { com.google.gson.JsonParser.parseString(it) }.getOrNull() }
        ?.takeIf { it.isJsonObject }?.toString()

/**
 * The server's page as rows of [chatId] (see [MessageListMapper]); currentVisitorId marks the
 * visitor's own messages read.
 */
fun toMessageEntities(
    messages: List<MessageResponse>,
    context: Context,
    chat: SalesIQChat?,
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?,
    visitorId: String?,
    currentVisitorId: String?,
    gson: Gson
): List<MessageEntity> = MessageListMapper.toMessages(
    messages, context, chat, chatId, conversationId, null, acknowledgementKey, currentVisitorId ?: visitorId, gson
)
