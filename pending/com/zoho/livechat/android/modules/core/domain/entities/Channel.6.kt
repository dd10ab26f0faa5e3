package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel(
    @SerializedName("appname") private val appName: String?,
    @SerializedName("modified_time") private val modifiedTime: String?,
    @SerializedName("color") private val color: String?,
    @SerializedName("enabled") private val enabled: Boolean?,
) {

    /**
     * Represents the chat settings of the app
     */
    @Keep
    class Chat(
        @SerializedName("agents_busy") private val agentsBusy: AgentsBusy?,
        @SerializedName("agents_engaged") private val agentsEngaged: AgentsEngaged?,
        @SerializedName("agents_offline") private val agentsOffline: AgentsOffline?,
        @SerializedName("app_name") private val appName: String?,
        @SerializedName("code") private val code: String?,
        @SerializedName("color") private val color: String?,
        @SerializedName("custom_css") private val customCss: CustomCss?,
        @SerializedName("feedback") private val feedback: Feedback?,
        @SerializedName("greeting") private val greeting: Greeting?,
        @SerializedName("labels") private val labels: Labels?,
        @SerializedName("messages") private val messages: Messages?,
        @SerializedName("modified_time") private val modifiedTime: String?,
        @SerializedName("mute_sound") private val muteSound: Boolean?,
        @SerializedName("print") private val print: Boolean?,
        @SerializedName("question") private val question: String?,
        @SerializedName("questioner") private val questioner: String?,
        @SerializedName("rating") private val rating: Rating?,
        @SerializedName("reaction") private val reaction: Reaction?,
        @SerializedName("show_company_logo") private val showCompanyLogo: Boolean?,
        @SerializedName("show_conversation_question") private val showConversationQuestion: Boolean?,
        @SerializedName("show_operator_image") private val showOperatorImage: Boolean?,
        @SerializedName("siq_share_screen") private val siqShareScreen: Boolean?,
        @SerializedName("size") private val size: String?,
        @SerializedName("thanking_message") private val thankingMessage: String?,
        @SerializedName("theme") private val theme: String?,
        @SerializedName("use_default_color") private val useDefaultColor: Boolean?,
        @SerializedName("waiting_message") private val waitingMessage: String?
    )

    /**
     * Has no members of its own and only groups the nested JSON types.
     */
    @Keep
    class CallConfigurations {
        /**
         * Status-based fields, converted to/from JSON
         */
        @Keep
        data class StatusBasedFields(
            @SerializedName("web") val web: Web?,
        ) {
            /**
             * An absent "offline" or "online" key gives null, while an empty JSON array gives an
             * empty list, so callers must handle both cases.
             */
            @Keep
            data class Web(
                @SerializedName("offline") val offline: List<Offline>?,
                @SerializedName("online") val online: List<Online>?,
            ) {
                /**
                 * Because options is typed List<Any?>, Gson fills it with whatever each JSON
                 * element parses to: numbers arrive as Double (2 becomes 2.0), objects as maps,
                 * and strings as String. Callers must cast each element. A key missing from the
                 * JSON leaves its property null.
                 */
                @Keep
                data class Offline(
                    @SerializedName("approved") val approved: Boolean?,
                    @SerializedName("enabled") val enabled: Boolean?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("index") val index: Int?,
                    @SerializedName("mandatory") val mandatory: Boolean?,
                    @SerializedName("maxlength") val maxlength: Int?,
                    @SerializedName("name") val name: String?,
                    @SerializedName("options") val options: List<Any?>?,
                    @SerializedName("placeholder") val placeholder: String?,
                    @SerializedName("question") val question: String?,
                    @SerializedName("type") val type: String?,
                    @SerializedName("visibility") val visibility: String?
                )

                /**
                 * Has the same fields as Offline but is a separate type, so a field added to one
                 * is not read into the other.
                 */
                @Keep
                data class Online(
                    @SerializedName("approved") val approved: Boolean?,
                    @SerializedName("enabled") val enabled: Boolean?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("index") val index: Int?,
                    @SerializedName("mandatory") val mandatory: Boolean?,
                    @SerializedName("maxlength") val maxlength: Int?,
                    @SerializedName("name") val name: String?,
                    @SerializedName("options") val options: List<Any?>?,
                    @SerializedName("placeholder") val placeholder: String?,
                    @SerializedName("question") val question: String?,
                    @SerializedName("type") val type: String?,
                    @SerializedName("visibility") val visibility: String?
                )
            }
        }

    }
}
