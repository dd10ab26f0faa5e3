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
import app.chat5.ChatMessageHandler
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import mappers.toMessageEntities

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

    /**
     * A message the real-time channel pushed (its table as the server sends it), as its chat's
     * rows store it: in [chatId] (else the push's chat), under [messageId] (else the message's id),
     * with [status] (else as pushed).
     */
    @JvmStatic
    fun createMessageEntity(params: Hashtable<*, *>, chatId: String?, messageId: String?, chat: SalesIQChat? = null, status: Int? = null): MessageEntity {
        val gson = GsonProvider.gson
        val response = gson.fromJson(gson.toJson(params), MessageResponse::class.java)
        val id = (chatId ?: ChatMessageHandler.getChatIdFromTable(params))?.let { LiveChatUtil.getChatid(it) }
        val stored = chat ?: LiveChatUtil.getChat(id)
        val entity = toMessageEntities(listOf(response), AppContextHolder.getApplication(), stored, stored?.convID,
            response.conversationId, stored?.chid ?: id, stored?.visitorid, LiveChatUtil.getAnnonID(), gson).first()
        return entity.copy(messageId = messageId ?: entity.messageId, status = status ?: entity.status)
    }

    /** The message of a push that carries it under "msg", else the push itself (ChatMessageSync). */
    @JvmStatic
    fun createEntity(table: Hashtable<*, *>): MessageEntity = createMessageEntity(table["msg"] as? Hashtable<*, *> ?: table, null, null)

    /** A message's text as its row keeps it: the object {"text": ...} that the message mapper reads. */
    @JvmStatic
    fun body(text: Any?): String? = text?.let { JsonObject().apply { addProperty("text", it.toString()) }.toString() }
}
