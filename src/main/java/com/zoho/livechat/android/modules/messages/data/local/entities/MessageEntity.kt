/*
 * Maps a chat message onto one row of the Room table `messages`, with one column per constructor
 * field. The three times of the nested Time class are flattened into the same row through
 * @Embedded, so they are ordinary columns rather than a separate table. A row is identified by
 * chat_id and message_id together, so one message id may appear under several chats but only once
 * in each chat. Booleans are stored as INTEGER columns, and a nullable Boolean such as read_status
 * or is_edited can also be NULL, meaning unknown.
 */
package com.zoho.livechat.android.modules.messages.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * One row of the `messages` table: a chat message as stored on the device. The JSON-valued
 * columns (message, attachment, meta, extras, responded_message, display_name) hold Gson text of
 * the domain types; status is the DeliveryStatus ordinal.
 */
@Entity(tableName = "messages", primaryKeys = ["chat_id", "message_id"])
data class MessageEntity(
    @ColumnInfo(name = "acknowledgement_key") val acknowledgementKey: String? = null,
    @ColumnInfo(name = "conversation_id") val conversationId: String? = null,
    @ColumnInfo(name = "chat_id") val chatId: String,
    @ColumnInfo(name = "r_chat_id") val rChatId: String? = null,
    @ColumnInfo(name = "message_uid") val messageUID: String? = null,
    @ColumnInfo(name = "message_type") val messageType: String,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "message_id") val messageId: String,
    @ColumnInfo(name = "sender") val sender: String? = null,
    @ColumnInfo(name = "message") val message: String? = null,
    @ColumnInfo(name = "formatted_message") val formattedMessage: String? = null,
    @ColumnInfo(name = "display_name") val displayName: String? = null,
    @ColumnInfo(name = "attachment") val attachment: String? = null,
    @ColumnInfo(name = "meta") val meta: String? = null,
    @ColumnInfo(name = "extras") val extras: String? = null,
    @ColumnInfo(name = "responded_message") val respondedMessage: String? = null,
    @ColumnInfo(name = "reply_to") val replyTo: String? = null,
    @ColumnInfo(name = "is_bot") val isBot: Boolean = false,
    @ColumnInfo(name = "read_status") val readStatus: Boolean? = null,
    @ColumnInfo(name = "is_typing") val isTyping: Boolean? = null,
    @ColumnInfo(name = "comment") val comment: String? = null,
    @ColumnInfo(name = "deleted_time") val deletedTime: Long? = null,
    @ColumnInfo(name = "is_edited") val isEdited: Boolean? = null,
    @ColumnInfo(name = "string_resource_id") val stringResourceId: Int? = null,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean = false,
    @ColumnInfo(name = "mode") val mode: String? = null,
    @Embedded val time: Time = Time(),
) {
    /** The message's times; a value of zero or less is unset. */
    data class Time(
        @ColumnInfo(name = "client_time") val clientTime: Long = 0L,
        @ColumnInfo(name = "server_time") val serverTime: Long = 0L,
        @ColumnInfo(name = "previous_message_time") val previousMessageTime: Long = 0L,
    )

    // The SQL here has to change whenever a field or its column name changes. Each non-null
    // property maps to a NOT NULL column: chat_id, message_type, status, message_id, is_bot,
    // is_deleted and the three embedded times. Each nullable property maps to a column that
    // accepts NULL. Because the three times default to 0 in Kotlin, they are never NULL here even
    // when unset.
    companion object {
        /** Column definitions of the `messages` table, in the order of the fields above. */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `messages` (" +
            "`acknowledgement_key` TEXT, `conversation_id` TEXT, `chat_id` TEXT NOT NULL, `r_chat_id` TEXT, " +
            "`message_uid` TEXT, `message_type` TEXT NOT NULL, `status` INTEGER NOT NULL, `message_id` TEXT NOT NULL, " +
            "`sender` TEXT, `message` TEXT, `formatted_message` TEXT, `display_name` TEXT, `attachment` TEXT, " +
            "`meta` TEXT, `extras` TEXT, `responded_message` TEXT, `reply_to` TEXT, `is_bot` INTEGER NOT NULL, " +
            "`read_status` INTEGER, `is_typing` INTEGER, `comment` TEXT, `deleted_time` INTEGER, `is_edited` INTEGER, " +
            "`string_resource_id` INTEGER, `is_deleted` INTEGER NOT NULL, `mode` TEXT, " +
            "`client_time` INTEGER NOT NULL, `server_time` INTEGER NOT NULL, `previous_message_time` INTEGER NOT NULL, " +
            "PRIMARY KEY(`chat_id`, `message_id`))"
    }
}
