package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep

@Keep
class Channel {
    /**
     * A null value is distinct from false here, so callers must decide how to treat an unset flag.
     */
    @field:hd.b_2("enabled")
    val enabled: Boolean? = null

    /**
     * No property has a default, so every constructor call must pass each section explicitly,
     * using null when it is absent.
     */
    @Keep
    data class Chat(
        @field:hd.b_2("agents_busy")
        val agentsBusy: AgentsBusy?,
        @field:hd.b_2("feedback")
        val feedback: Feedback?,
        @field:hd.b_2("greeting")
        val greeting: Greeting?,
        @field:hd.b_2("labels")
        val labels: Labels?,
        @field:hd.b_2("messages")
        val messages: Messages?,
        @field:hd.b_2("rating")
        val rating: Rating?,
        @field:hd.b_2("reaction")
        val reaction: Reaction?,
    ) {
        @Keep
        data class Labels(
            @field:hd.b_2("feedback")
            val feedback: String?,
            @field:hd.b_2("feedback_and_rating")
            val feedbackAndRating: String?,
            @field:hd.b_2("rating")
            val rating: String?,
        )

        @Keep
        data class Feedback(
            @field:hd.b_2("enabled")
            val enabled: Boolean?,
            @field:hd.b_2("message")
            val message: String?,
        )

        @Keep
        data class Reaction(
            @field:hd.b_2("enabled")
            val enabled: Boolean?,
            @field:hd.b_2("happy")
            val happy: String?,
            @field:hd.b_2("neutral")
            val neutral: String?,
            @field:hd.b_2("sad")
            val sad: String?,
        )

        @Keep
        data class Greeting(
            @field:hd.b_2("enabled")
            val enabled: Boolean?,
            @field:hd.b_2("message")
            val message: String?,
        )

        @Keep
        data class CustomCss(
            @field:hd.b_2("enabled")
            val enabled: Boolean?,
            @field:hd.b_2("file_name")
            val fileName: String?,
            @field:hd.b_2("url")
            val url: String?,
        )

        /**
         * The five messages are separate properties, not a list, so adding another needs a new
         * property and key.
         */
        @Keep
        data class Rating(
            @field:hd.b_2("enabled")
            val enabled: Boolean?,
            @field:hd.b_2("msg_1")
            val msg1: String?,
            @field:hd.b_2("msg_2")
            val msg2: String?,
            @field:hd.b_2("msg_3")
            val msg3: String?,
            @field:hd.b_2("msg_4")
            val msg4: String?,
            @field:hd.b_2("msg_5")
            val msg5: String?,
        )

        /**
         * Each list entry carries its own channel and enabled flag. Lookups by channel must handle
         * a null list, no match and several matches.
         */
        @Keep
        data class Messages(
            @field:hd.b_2("agents_busy")
            val agentsBusy: List<AgentsBusy>?,
            @field:hd.b_2("chat_transfer")
            val chatTransfer: List<ChatTransfer>?,
        ) {
            @Keep
            data class ChatTransfer(
                @field:hd.b_2("channel")
                val channel: String?,
                @field:hd.b_2("enabled")
                val enabled: Boolean?,
                @field:hd.b_2("text")
                val text: String?,
            )

            @Keep
            data class AgentsBusy(
                @field:hd.b_2("channel")
                val channel: String?,
                @field:hd.b_2("enabled")
                val enabled: Boolean?,
                @field:hd.b_2("text")
                val text: String?,
            )
        }
    }

}
