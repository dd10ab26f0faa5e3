package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel {
    /**
     * A null value is distinct from false here, so callers must decide how to treat an unset flag.
     */
    @field:SerializedName("enabled")
    val enabled: Boolean? = null

    /**
     * No property has a default, so every constructor call must pass each section explicitly,
     * using null when it is absent.
     */
    @Keep
    data class Chat(
        @field:SerializedName("agents_busy")
        val agentsBusy: AgentsBusy?,
        @field:SerializedName("feedback")
        val feedback: Feedback?,
        @field:SerializedName("greeting")
        val greeting: Greeting?,
        @field:SerializedName("labels")
        val labels: Labels?,
        @field:SerializedName("messages")
        val messages: Messages?,
        @field:SerializedName("rating")
        val rating: Rating?,
        @field:SerializedName("reaction")
        val reaction: Reaction?,
    ) {
        @Keep
        data class Labels(
            @field:SerializedName("feedback")
            val feedback: String?,
            @field:SerializedName("feedback_and_rating")
            val feedbackAndRating: String?,
            @field:SerializedName("rating")
            val rating: String?,
        )

        @Keep
        data class Feedback(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        @Keep
        data class Reaction(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("happy")
            val happy: String?,
            @field:SerializedName("neutral")
            val neutral: String?,
            @field:SerializedName("sad")
            val sad: String?,
        )

        @Keep
        data class Greeting(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        @Keep
        data class CustomCss(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("file_name")
            val fileName: String?,
            @field:SerializedName("url")
            val url: String?,
        )

        /**
         * The five messages are separate properties, not a list, so adding another needs a new
         * property and key.
         */
        @Keep
        data class Rating(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("msg_1")
            val msg1: String?,
            @field:SerializedName("msg_2")
            val msg2: String?,
            @field:SerializedName("msg_3")
            val msg3: String?,
            @field:SerializedName("msg_4")
            val msg4: String?,
            @field:SerializedName("msg_5")
            val msg5: String?,
        )

        /**
         * Each list entry carries its own channel and enabled flag. Lookups by channel must handle
         * a null list, no match and several matches.
         */
        @Keep
        data class Messages(
            @field:SerializedName("agents_busy")
            val agentsBusy: List<AgentsBusy>?,
            @field:SerializedName("chat_transfer")
            val chatTransfer: List<ChatTransfer>?,
        ) {
            @Keep
            data class ChatTransfer(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )

            @Keep
            data class AgentsBusy(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )
        }
    }

}
