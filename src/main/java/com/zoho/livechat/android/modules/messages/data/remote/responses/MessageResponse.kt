package com.zoho.livechat.android.modules.messages.data.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** One message as the chat server lists, sends back and echoes it. */
data class MessageResponse(
    @SerializedName("id") val messageId: String? = null,
    @SerializedName("client_message_id") val clientMessageId: String? = null,
    @SerializedName("conversation_id") val conversationId: String? = null,
    @SerializedName("chat_id") val chatId: String? = null,
    @SerializedName("sender") val sender: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("time") val serverTime: Long = 0L,
    @SerializedName("read") val isRead: Boolean? = null,
    @SerializedName("file") val file: JsonElement? = null,
    @SerializedName("sequence_id") val sequenceId: Long? = null,
    /** A bot or operator card's data (input_card, display_card ...), stored as the message's meta. */
    @SerializedName("meta") val meta: JsonElement? = null
) {
    /** An info message's content as the server sends it; the mapper reads it back as Message.InfoMessage. */
    data class Message(
        @SerializedName("operation_user") val operationUser: Any? = null,
        @SerializedName("transfer_to") val transferTo: Any? = null,
        @SerializedName("transfer_message") val transferMessage: String? = null,
        @SerializedName("userlist") val userList: Any? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("mode") val mode: String? = null,
    )
}
