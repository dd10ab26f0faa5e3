package com.zoho.livechat.android.modules.messages.domain.entities

import app.message.AttachmentCategory
import app.message.ContentType
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import app.message.TriggerType
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A chat message as the chat screen and its cards see it: the stored row decoded, with the
 * display state (formatted times, grouping flags) the message list works out.
 */
data class Message @JvmOverloads constructor(
    val acknowledgementKey: String?,
    val conversationId: String?,
    val chatId: String,
    val messageType: MessageType,
    val status: DeliveryStatus,
    val id: String,
    val uniqueID: String?,
    val stringResourceId: Int?,
    val content: String?,
    val comment: String?,
    val clientTime: Long,
    val serverTime: Long,
    val sender: String?,
    val displayName: String?,
    val senderDisplayName: DisplayName?,
    val attachment: Attachment? = null,
    val rChatId: String? = null,
    val extras: Extras? = null,
    val meta: Meta? = null,
    val respondedMessage: RespondedMessage? = null,
    val isBot: Boolean = false,
    val replyTo: Message? = null,
    val infoMessage: InfoMessage? = null,
    val formattedContent: String? = null,
    val formattedClientTime: String? = null,
    val formattedDate: String? = null,
    val timeDifferenceContent: String? = null,
    val mode: TriggerType? = null,
    val previousMessageTime: Long = 0L,
    val deletedTime: Long = 0L,
    val isRead: Boolean? = null,
    val consecutiveDeletedCount: Int? = null,
    val isDeleted: Boolean = false,
    val isEdited: Boolean = false,
    val isTyping: Boolean = false,
    val isLastMessage: Boolean = false,
    val isRightAligned: Boolean = false,
    val canShowSenderName: Boolean = false,
    val canShowSenderAvatar: Boolean = false,
) {
    companion object {
        /**
         * A message of the chat [chatId] in the conversation [conversationId] (also its
         * acknowledgement key), its id the [time] it was made, with [content] (and [comment]),
         * sent at [clientTime] and stored at [serverTime] by [sender] ([displayName]), with its
         * [meta] and [attachment]; the visitor's id is not kept on a message.
         */
        @JvmStatic
        fun a(
            conversationId: String?, @Suppress("UNUSED_PARAMETER") visitorId: String?, chatId: String?, type: MessageType,
            status: DeliveryStatus, time: Long, content: String?, comment: String?, clientTime: Long, serverTime: Long,
            sender: String?, displayName: String?, meta: Meta?, attachment: Attachment?,
        ): Message = Message(
            conversationId, conversationId, chatId ?: "", type, status, time.toString(), null, null, content, comment,
            clientTime, serverTime, sender, displayName, null, attachment, meta = meta
        )
    }

    /** Whether the message carries a comment (a caption under a file or image). */
    val hasComment: Boolean
        get() = comment != null

    /** Whether the message was sent as one of several sent together (its extras list the others). */
    val isChainedMessage: Boolean
        get() = !extras?.chainedMessageIds.isNullOrEmpty()

    /** A copy whose text (content) is [message], as the conversation list's feedback rows make it. */
    fun copy(message: String?): Message = copy(content = message)

    /** The `meta` part: cards to show and the input the reply needs. */
    data class Meta(
        @SerializedName("input_card") val inputCard: InputCard? = null,
        @SerializedName("display_card") val displayCard: DisplayCard? = null,
        @SerializedName("hide_input") val hideInput: Boolean? = null,
        @SerializedName("action") val action: String? = null,
        @SerializedName("card_data") val cardData: CardData? = null,
        @SerializedName("resource_id") val resourceId: String? = null,
        @SerializedName("resource_type") val resourceType: String? = null,
        @SerializedName("resource_title") val resourceTitle: String? = null,
        @SerializedName("is_form_enabled") val isFormEnabled: Boolean? = null,
        @SerializedName("creator") val creator: User? = null,
        @SerializedName("last_modifier") val lastModifier: User? = null,
        @SerializedName("typing_delay") val typingDelay: Long? = null,
        @SerializedName("operation_user") val operationUser: User? = null,
        @SerializedName("is_form_message") val isFormMessage: Boolean? = null,
        @SerializedName("is_dorveno_form") val isDorveNoForm: Boolean? = null,
        /** The answers offered under the question, tapped to send (a form question's suggestions). */
        @SerializedName("suggestions") val suggestions: List<d_2>? = null,
        /** Whether a form question may be answered with Skip. */
        @SerializedName("skippable") val isSkippable: Boolean? = null,
    ) {
        /** A card shown in the message: images, links, products, articles. */
        data class DisplayCard(
            @SerializedName("type") val type: MessageType? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("subtitle") val subTitle: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("image") val image: String? = null,
            @SerializedName("url") val url: String? = null,
            @SerializedName("hide_label") val isHideLabel: Boolean? = null,
            @SerializedName("articles") val articles: List<Any?>? = null,
            @SerializedName("elements") val elements: List<Element>? = null,
            @SerializedName("links") val links: List<Link>? = null,
            @SerializedName("phrases") val phrases: List<Phrase>? = null,
            @SerializedName("actions") val actions: List<Action>? = null,
            @SerializedName("link_info") val linkInfo: LinkInfo? = null,
            @SerializedName("image_position") val imagePosition: ImagePosition? = null,
        ) {
            /** A button on a card. */
            data class Action(
                @SerializedName("type") val type: String? = null,
                @SerializedName("label") val label: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("link") val link: String? = null,
                @SerializedName("client_action_name") val clientActionName: String? = null,
            )

            /** One item of a carousel or product card. */
            data class Element(
                @SerializedName("id") val id: String? = null,
                @SerializedName("title") val title: String? = null,
                @SerializedName("subtitle") val subTitle: String? = null,
                @SerializedName("image") val image: String? = null,
                @SerializedName("actions") val actions: List<Action>? = null,
            )

            data class Link(
                @SerializedName("text") val text: String? = null,
                @SerializedName("url") val url: String? = null,
                @SerializedName("icon") val icon: String? = null,
            )

            data class Phrase(@SerializedName("text") val text: String? = null)

            /** The preview of a link in the message. */
            data class LinkInfo(
                @SerializedName("title") val title: String? = null,
                @SerializedName("url") val url: String? = null,
                @SerializedName("provider_name") val providerName: String? = null,
                @SerializedName("provider_url") val providerUrl: String? = null,
                @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
                @SerializedName("fav_icon_link") val favIconLink: String? = null,
            )
        }

        /** The input the visitor's reply is given through. */
        data class InputCard(
            @SerializedName("type") val type: String? = null,
            @SerializedName("label") val label: String? = null,
            @SerializedName("placeholder") val placeholder: String? = null,
            @SerializedName("from") val from: String? = null,
            @SerializedName("to") val to: String? = null,
            @SerializedName("time") val isTime: Boolean? = null,
            @SerializedName("tz") val isTimeZone: Boolean? = null,
            @SerializedName("time_slots") val timeSlots: JsonElement? = null,
            @SerializedName("value") val value: String? = null,
            @SerializedName("values") val values: List<String>? = null,
            @SerializedName("default_value") val defaultValue: String? = null,
            @SerializedName("options") val options: JsonElement? = null,
            @SerializedName("multiple") val isMultiple: Boolean? = null,
            @SerializedName("min_selection") val minimumSelection: Int = 0,
            @SerializedName("max_selection") val maximumSelection: Int = 0,
            @SerializedName("select_label") val selectLabel: String? = null,
            @SerializedName("country_code") val countryCode: String? = null,
            @SerializedName("error") val error: List<String>? = null,
            @SerializedName("level") val level: Int = 0,
        )

        /** Values a card offers (options with labels and images). */
        data class CardData(@SerializedName("value") val value: List<Value>? = null) {
            data class Value(
                @SerializedName("value") val value: String? = null,
                @SerializedName("image") val image: String? = null,
                @SerializedName("latitude") val latitude: String? = null,
                @SerializedName("longitude") val longitude: String? = null,
            )
        }
    }

    /** The device-side state of a file message: the local copy and media details. */
    data class Extras @JvmOverloads constructor(
        @SerializedName("local_file_path") val localFilePath: String? = null,
        @SerializedName("local_file_name") val localFileName: String? = null,
        @SerializedName("local_file_size") val localFileSize: Long = 0L,
        @SerializedName("media_duration") val mediaDuration: Long = 0L,
        @SerializedName("media_duration_text") val mediaDurationText: String? = null,
        @SerializedName("content_type") val contentType: ContentType? = null,
        @SerializedName("category") val category: AttachmentCategory? = null,
        @SerializedName("is_trigger_chat_invite") val isTriggerChatInvite: Boolean? = null,
        @SerializedName("is_media_meta_data_retriever_failed") val isMediaMetaDataRetrieverFailed: Boolean = false,
        @SerializedName("chained_message_ids") val chainedMessageIds: List<String>? = null,
    )

    /** A file sent or received. */
    data class Attachment(
        @SerializedName("type") val type: String? = null,
        @SerializedName("file_name") val fileName: String? = null,
        @SerializedName("size") val size: Long? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("dimension") val dimension: Dimension? = null,
        @SerializedName("content_type") val contentType: String? = null,
        @SerializedName("rating") val rating: Int? = null,
        @SerializedName("rating_message") val ratingMessage: String? = null,
        @SerializedName("feedback_time") val feedbackTime: Long? = null,
        @SerializedName("is_feedback_card_expired") val isFeedbackCardExpired: Boolean? = null,
    ) {
        /**
         * The attachment as ImageAttachmentUploader builds it, by position: its type (7), size (9),
         * file name (10), the local file's path as its address (11), dimension (12) and content
         * type (22); the other positions it leaves null have no field here.
         */
        constructor(
            a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?, type: String?, a8: Any?, size: Long?,
            fileName: String?, url: String?, dimension: Dimension?, a13: Any?, a14: Any?, a15: Any?, a16: Any?,
            a17: Any?, a18: Any?, a19: Any?, a20: Any?, a21: Any?, contentType: String?, a23: Any?, a24: Any?, a25: Any?,
        ) : this(type = type, fileName = fileName, size = size, url = url, dimension = dimension, contentType = contentType)

        data class Dimension(
            @SerializedName("width") val width: Int? = null,
            @SerializedName("height") val height: Int? = null,
        )
    }

    /** The visitor's answer to a card: its type, the text shown and the chosen value. */
    data class RespondedMessage @JvmOverloads constructor(
        @SerializedName("type") val type: MessageType,
        @SerializedName("text") val text: String?,
        @SerializedName("value") val value: Value? = null,
    ) {
        data class Value(
            @SerializedName("value") val value: String?,
            @SerializedName("label") val label: String?,
        ) {
            companion object {
                /** The labels of the chosen [values], in order. */
                @JvmStatic
                fun getLabels(values: List<*>): List<String?> = values.map { (it as Value).label }
            }
        }
    }

    /** A person named by an info message. */
    data class User(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
    )

    /** What an info message (type "info") reports: joins, transfers, calls, chat ends. */
    data class InfoMessage(
        @SerializedName("mode") val mode: String? = null,
        @SerializedName("operation_user") val operationUser: User? = null,
        @SerializedName("transfer_to") val transferTo: User? = null,
        @SerializedName("transfer_message") val transferMessage: String? = null,
        /** Set when the transfer was made in a conference: the transfer message is shown as it is. */
        @SerializedName("transfer_message_if_conf_enabled") val transferMessageIfConfEnabled: String? = null,
        @SerializedName("userlist") val userList: User? = null,
        @SerializedName("media") val media: Media? = null,
        @SerializedName("operation") val operation: Operation? = null,
        @SerializedName("start_url") val startUrl: String? = null,
        @SerializedName("join_url") val joinUrl: String? = null,
    ) {
        data class Media(
            @SerializedName("type") val type: MediaType? = null,
            @SerializedName("operation_user") val operationUser: User? = null,
            @SerializedName("visitor_access") val visitorAccess: Boolean? = null,
            @SerializedName("duration") val duration: String? = null,
        )

        /** What an invite asks (a screen share) or what a call's media part reports. */
        enum class Operation {
            @SerializedName("screen_share_request") ScreenShareRequest,
            @SerializedName("screen_share_join_request") ScreenShareJoinRequest,
            @SerializedName("call_end") CallEnd,
            @SerializedName("call_missed") CallMissed,
            @SerializedName("call_cancel") CallCancel,
            @SerializedName("call_reject") CallReject,
            @SerializedName("convert_chat") ConvertChat,
            @SerializedName("monitor_join") MonitorJoin,
            @SerializedName("monitor_end") MonitorEnd,
            @SerializedName("monitor_conversation_join") MonitorConversationJoin,
        }

        /** The info message kinds; value is the mode text the server sends. */
        enum class Mode(val value: String) {
            AddSupportRepresentative("ADD_SUPPORT_REPRESENTATIVE"),
            JoinSupport("JOIN_SUPPORT"),
            ForwardSupport("FORWARD_SUPPORT"),
            AcceptForward("ACCEPT_FORWARD"),
            Transfer("TRANSFER"),
            AcceptTransfer("ACCEPT_TRANSFER"),
            Invite("INVITE"),
            EndChat("END_CHAT"),
            ChatClosed("CHAT_CLOSED"),
            ChatMissed("CHAT_MISSED"),
            MissedChat("MISSED_CHAT"),
            BotTransferMissed("BOT_TRANSFER_MISSED"),
            ReOpen("REOPEN"),
            ChatMonitorJoin("CHAT_MONITOR_JOIN"),
            Media("MEDIA"),
        }
    }
}
