package mappers

import android.content.Context
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import app.message.TriggerType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import common.TimeUtils
import json.MapperDefaults
import java.util.Locale

/**
 * Turns a `messages` row into the domain Message and back. The row's JSON columns hold Gson text
 * of the domain parts; the `message` column is a JSON object whose "text" is the content, and for
 * info messages it also carries the InfoMessage's fields. Display state the list works out
 * (alignment, formatted times) is not stored.
 */
object MessageMapper {

    /**
     * The row as a Message, with its time as the rows show it. visitor: mark the visitor's own
     * messages right-aligned. formatTimes: fill formattedDate. chatFilter: the feedback-expiry check, called
     * with (skipped, chatId) for feedback messages; its answer sets isFeedbackCardExpired.
     */
    @JvmStatic
    @JvmOverloads
    fun toMessage(
        entity: MessageEntity,
        context: Context,
        gson: Gson = MapperDefaults.DEFAULT,
        visitor: Boolean = false,
        formatTimes: Boolean = false,
        chatFilter: ((Any?, Any?) -> Any?)? = null,
    ): Message {
        val type = MessageType.values().firstOrNull { it.stringValue == entity.messageType } ?: MessageType.Text
        val body = entity.message?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }?.takeIf { it.isJsonObject }?.asJsonObject
        val text = body?.get("text")?.takeIf { it.isJsonPrimitive }?.asString
        val senderDisplayName = entity.displayName?.let { gson.fromJson(it, DisplayName::class.java) }
        var attachment = entity.attachment?.let { gson.fromJson(it, Message.Attachment::class.java) }
        if (type == MessageType.Feedback && chatFilter != null) {
            // A feedback card answered without a rating was skipped.
            val skipped = attachment?.feedbackTime != null && attachment.rating == null
            val expired = chatFilter(skipped, entity.chatId) as? Boolean
            // A card not yet answered keeps no attachment (the card reads that as not answered).
            attachment = attachment?.copy(isFeedbackCardExpired = expired)
        }
        val clientTime = entity.time.clientTime
        return Message(
            acknowledgementKey = entity.acknowledgementKey,
            conversationId = entity.conversationId,
            chatId = entity.chatId,
            messageType = type,
            status = DeliveryStatus.values().getOrElse(entity.status) { DeliveryStatus.values()[0] },
            id = entity.messageId,
            uniqueID = entity.messageUID,
            stringResourceId = entity.stringResourceId,
            content = text ?: entity.stringResourceId?.let { runCatching { context.getString(it) }.getOrNull() },
            comment = entity.comment,
            clientTime = clientTime,
            serverTime = entity.time.serverTime,
            sender = entity.sender,
            displayName = senderDisplayName?.text,
            senderDisplayName = senderDisplayName,
            attachment = attachment,
            rChatId = entity.rChatId,
            extras = entity.extras?.let { gson.fromJson(it, Message.Extras::class.java) },
            meta = entity.meta?.let { gson.fromJson(it, Message.Meta::class.java) },
            respondedMessage = entity.respondedMessage?.let { gson.fromJson(it, Message.RespondedMessage::class.java) },
            isBot = entity.isBot,
            replyTo = entity.replyTo?.let { gson.fromJson(it, Message::class.java) },
            infoMessage = if (type == MessageType.InfoMessage && body != null) gson.fromJson(body, Message.InfoMessage::class.java) else null,
            formattedContent = entity.formattedMessage,
            formattedClientTime = TimeUtils.formatTime(clientTime),
            formattedDate = if (formatTimes) LiveChatUtil.getDateDifference(context, clientTime) else null,
            mode = TriggerType.values().firstOrNull { it.name.equals(entity.mode, ignoreCase = true) },
            previousMessageTime = entity.time.previousMessageTime,
            deletedTime = entity.deletedTime ?: 0L,
            isRead = entity.readStatus,
            isDeleted = entity.isDeleted,
            isEdited = entity.isEdited == true,
            isTyping = entity.isTyping == true,
            isRightAligned = visitor && entity.sender != null && entity.sender == LiveChatUtil.getAnnonID(),
        )
    }

    /** The rows as Messages, in the same order. */
    @JvmStatic
    @JvmOverloads
    fun toMessages(
        entities: List<MessageEntity>?,
        context: Context,
        gson: Gson = MapperDefaults.DEFAULT,
        chatFilter: ((Any?, Any?) -> Any?)? = null,
    ): List<Message> = entities.orEmpty().map { toMessage(it, context, gson, chatFilter = chatFilter) }

    /**
     * The message as a row. A message without a sender was written on this device by the visitor,
     * so visitorId (when not empty) becomes its sender. A message that is not typing stores
     * is_typing as null, which the last-message query relies on.
     */
    @JvmStatic
    fun toEntity(message: Message, gson: Gson, visitorId: String): MessageEntity {
        val body = message.infoMessage?.let { gson.toJsonTree(it).asJsonObject } ?: JsonObject()
        message.content?.let { body.addProperty("text", it) }
        val displayName = message.senderDisplayName ?: message.displayName?.let { DisplayName(it, false) }
        return MessageEntity(
            acknowledgementKey = message.acknowledgementKey,
            conversationId = message.conversationId,
            chatId = message.chatId,
            rChatId = message.rChatId,
            messageUID = message.uniqueID,
            messageType = message.messageType.stringValue,
            status = message.status.ordinal,
            messageId = message.id,
            sender = message.sender ?: visitorId.takeIf { it.isNotEmpty() },
            message = body.toString(),
            formattedMessage = message.formattedContent,
            displayName = displayName?.let { gson.toJson(it) },
            attachment = message.attachment?.let { gson.toJson(it) },
            meta = message.meta?.let { gson.toJson(it) },
            extras = message.extras?.let { gson.toJson(it) },
            respondedMessage = message.respondedMessage?.let { gson.toJson(it) },
            replyTo = message.replyTo?.let { gson.toJson(it) },
            isBot = message.isBot,
            readStatus = message.isRead,
            isTyping = if (message.isTyping) true else null,
            comment = message.comment,
            deletedTime = message.deletedTime.takeIf { it > 0L },
            isEdited = message.isEdited,
            stringResourceId = message.stringResourceId,
            isDeleted = message.isDeleted,
            mode = message.mode?.name?.lowercase(Locale.ROOT),
            time = MessageEntity.Time(message.clientTime, message.serverTime, message.previousMessageTime),
        )
    }
}

/** See [MessageMapper.toMessage]. */
@JvmOverloads
fun MessageEntity.toMessage(
    context: Context,
    gson: Gson = MapperDefaults.DEFAULT,
    visitor: Boolean = false,
    formatTimes: Boolean = false,
    chatFilter: ((Any?, Any?) -> Any?)? = null,
): Message = MessageMapper.toMessage(this, context, gson, visitor, formatTimes, chatFilter)

/** See [MessageMapper.toEntity]. */
fun Message.toMessageEntity(gson: Gson, visitorId: String): MessageEntity = MessageMapper.toEntity(this, gson, visitorId)
