package com.zoho.livechat.android.modules.common.domain.entities

import android.content.Context
import com.appsbunches.alreefstore.R
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.messages.domain.entities.d_2
import com.zoho.livechat.android.modules.messages.domain.entities.Message as ChatMessage
import com.zoho.livechat.android.utils.LiveChatUtil
import app.settings.PreferenceStore
import keys.PreferenceKey

/**
 * The brand's pre-chat form for one status: its title, the sender name it speaks under, and the
 * questions (messages) asked before or at the start of a conversation, each with the input card
 * its answer is given through.
 */
data class Form(
    @SerializedName("title") val title: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("messages") val messages: List<Message>? = null,
) {
    companion object {
        /**
         * Whether every question of the form was received in the conversation (see
         * Message.isReceived); a missing form has none. For a trigger, the skippable questions
         * are not waited for.
         */
        @JvmStatic
        fun isAllMessagesReceived(form: Form?, acknowledgementKey: String?, isForTrigger: Boolean): Boolean {
            val messages = form?.messages ?: return false
            return messages.all {
                (isForTrigger && it.meta?.isSkippable == true) || Message.isReceived(it, acknowledgementKey)
            }
        }
    }

    /** How the channel shows its form: as questions inside the conversation, or as a form screen. */
    enum class Type {
        @SerializedName("conversation") Conversation,
        @SerializedName("traditional") Traditional,
    }

    /** One question of the form; stringResourceId stands in for the text when the server sends none. */
    data class Message @JvmOverloads constructor(
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("meta") val meta: Meta? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("time") val time: Long? = null,
        @SerializedName("string_resource_id") val stringResourceId: Int? = null,
    ) {
        /** What the question asks for: the input card, the form field it fills and the offered choices. */
        data class Meta(
            @SerializedName("input_card") val inputCard: InputCard? = null,
            @SerializedName("skippable") val isSkippable: Boolean? = null,
            @SerializedName("field_name") val fieldName: String? = null,
            @SerializedName("suggestions") val suggestions: List<String>? = null,
        ) {
            /** The input the answer is typed or picked in. */
            data class InputCard(
                @SerializedName("type") val type: InputCardType? = null,
                @SerializedName("max_length") val maxLength: Int? = null,
                @SerializedName("placeholder") val placeholder: String? = null,
            )
        }

        companion object {
            /**
             * The question's meta as the meta of the chat message that shows it: the answers it
             * offers under it (the campaign question's yes and no, by their strings). The caller
             * sets the input card and the form flags.
             */
            @JvmStatic
            fun a(meta: Meta, context: Context, conversationId: String?): ChatMessage.Meta = ChatMessage.Meta(
                suggestions = if (meta.inputCard?.type == InputCardType.Campaign) {
                    listOf(d_2(R.string.livechat_messages_prechatform_conversation_campaign_yes), d_2(R.string.livechat_messages_prechatform_conversation_campaign_no))
                } else {
                    meta.suggestions?.map { d_2(text = it) }
                }
            )

            /** Logs a question the server sent as the form's next one. */
            @JvmStatic
            fun c(message: Message) {
                LiveChatUtil.log("Form message received: ${message.meta?.fieldName ?: message.meta?.inputCard?.type}")
            }

            /**
             * Whether the question was received in the conversation [acknowledgementKey]: it is
             * that of the ongoing form context, and the question's input card is among the ones
             * asked in it.
             */
            @JvmStatic
            fun b(message: Message?, acknowledgementKey: String?): Boolean = isReceived(message, acknowledgementKey)

            @JvmStatic
            fun isReceived(message: Message?, acknowledgementKey: String?): Boolean {
                val type = message?.meta?.inputCard?.type ?: return false
                if (acknowledgementKey == null ||
                    PreferenceStore.getString(PreferenceKey.OngoingConversationContextAcknowledgementKey, null) != acknowledgementKey) {
                    return false
                }
                val requested = PreferenceStore.getValue(PreferenceKey.OngoingConversationContextRequestedMessages, null) as? Set<*>
                return requested?.contains(InputCardType.getKey(type)) == true
            }
        }
    }
}
