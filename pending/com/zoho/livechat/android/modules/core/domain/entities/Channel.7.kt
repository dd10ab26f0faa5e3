package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
class Channel {
    @b_2("appname")
    private val appName: String? = null

    @b_2("color")
    private val color: String? = null

    @b_2("modified_time")
    private val modifiedTime: String? = null

    /**
     * Every property is nullable, so any of them may be null and readers must handle that.
     * Equality and hashCode cover all 27 properties.
     */
    @Keep
    data class Chat(
        @b_2("agents_busy")
        val agentsBusy: AgentsBusy?,
        @b_2("agents_engaged")
        val agentsEngaged: AgentsEngaged?,
        @b_2("agents_offline")
        val agentsOffline: AgentsOffline?,
        @b_2("app_name")
        val appName: String?,
        @b_2("code")
        val code: String?,
        @b_2("color")
        val color: String?,
        @b_2("custom_css")
        val customCss: CustomCss?,
        @b_2("feedback")
        val feedback: Feedback?,
        @b_2("greeting")
        val greeting: Greeting?,
        @b_2("labels")
        val labels: Labels?,
        @b_2("messages")
        val messages: Messages?,
        @b_2("modified_time")
        val modifiedTime: String?,
        @b_2("mute_sound")
        val muteSound: Boolean?,
        @b_2("print")
        val print: Boolean?,
        @b_2("question")
        val question: String?,
        @b_2("questioner")
        val questioner: String?,
        @b_2("rating")
        val rating: Rating?,
        @b_2("reaction")
        val reaction: Reaction?,
        @b_2("show_company_logo")
        val showCompanyLogo: Boolean?,
        @b_2("show_conversation_question")
        val showConversationQuestion: Boolean?,
        @b_2("show_operator_image")
        val showOperatorImage: Boolean?,
        @b_2("siq_share_screen")
        val siqShareScreen: Boolean?,
        @b_2("size")
        val size: String?,
        @b_2("thanking_message")
        val thankingMessage: String?,
        @b_2("theme")
        val theme: String?,
        @b_2("use_default_color")
        val useDefaultColor: Boolean?,
        @b_2("waiting_message")
        val waitingMessage: String?
    ) {
        // AgentsBusy, AgentsEngaged and AgentsOffline have the same fields but are distinct types,
        // so instances of two of them are never equal, even with the same message and response.
        @Keep
        data class AgentsBusy(
            @b_2("message")
            val message: String?,
            @b_2("response")
            val response: String?
        )

        @Keep
        data class AgentsEngaged(
            @b_2("message")
            val message: String?,
            @b_2("response")
            val response: String?
        )

        @Keep
        data class AgentsOffline(
            @b_2("message")
            val message: String?,
            @b_2("response")
            val response: String?
        )
    }
}
