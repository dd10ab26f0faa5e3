package messages

import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import common.TimeUtils
import hashing.Hashing
import json.GsonProvider
import java.util.Hashtable

/** Builds the stored form of a message that reached the app by push. */
object MessageFactory {

    /**
     * The push's message (its uid, sender, display name and text, at its time "t") as a sent text
     * message of the chat. A push gives no previous message's time, so it is marked as having none
     * (-1).
     */
    @JvmStatic
    fun createMessageEntity(params: Hashtable<String, Any>, acknowledgementKey: String?, chatId: String): MessageEntity {
        val time = LiveChatUtil.getLong(params["t"]) ?: TimeUtils.now()
        val uid = params["msguid"]?.toString()?.replace("%", "_")
        return MessageEntity(
            acknowledgementKey = acknowledgementKey,
            conversationId = LiveChatUtil.getChat(chatId)?.convID,
            chatId = chatId,
            messageUID = uid,
            messageType = MessageType.Text.stringValue,
            status = DeliveryStatus.Sent.ordinal,
            messageId = uid ?: time.toString(),
            sender = params["sender"]?.toString(),
            message = body(params["rmsg"]),
            displayName = params["dname"]?.toString()?.let { GsonProvider.gson.toJson(DisplayName(it, Hashing.hash(it))) },
            time = MessageEntity.Time(clientTime = time, serverTime = time, previousMessageTime = -1L),
        )
    }

    /** A message's text as its row keeps it: the object {"text": ...} that the message mapper reads. */
    @JvmStatic
    fun body(text: Any?): String? = text?.let { JsonObject().apply { addProperty("text", it.toString()) }.toString() }
}
