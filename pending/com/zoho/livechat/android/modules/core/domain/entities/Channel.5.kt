package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Channel(
    @b_2("appname") val appName: String?,
    @b_2("enabled") val enabled: Boolean?,
    @b_2("modified_time") val modifiedTime: String?,
    @b_2("waiting_time") val waitingTime: String?
) {

    /**
     * Here waitingTime is an Int and sdkWaitingTime a Long, while Channel holds its times as
     * Strings, so convert them before comparing.
     */
    @Keep
    data class CallConfigurations(
        @b_2("app_name") val appName: String?,
        @b_2("call_waiting_queue") val callWaitingQueue: CallWaitingQueue?,
        @b_2("code") val code: String?,
        @b_2("feedback") val feedback: Feedback?,
        @b_2("messages") val messages: Messages?,
        @b_2("modified_time") val modifiedTime: String?,
        @b_2("operator_on_transfer") val operatorOnTransfer: String?,
        @b_2("rating") val rating: Rating?,
        @b_2("sdk_waiting_time") val sdkWaitingTime: Long?,
        @b_2("show_conversation_question") val showConversationQuestion: Boolean?,
        @b_2("status_based_fields") val statusBasedFields: StatusBasedFields?,
        @b_2("waiting_time") val waitingTime: Int?
    ) {

        @Keep
        data class Messages(
            @b_2("agents_busy") val agentsBusy: String?,
            @b_2("agents_engaged") val agentsEngaged: String?,
            @b_2("offline_response") val offlineResponse: String?,
            @b_2("waiting") val waiting: String?
        )

        @Keep
        data class Rating(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("happy") val happy: String?,
            @b_2("neutral") val neutral: String?,
            @b_2("sad") val sad: String?
        )

        @Keep
        data class Feedback(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("message") val message: String?
        )

        /**
         * size may be null even when enabled is true, so callers need their own fallback.
         */
        @Keep
        data class CallWaitingQueue(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("size") val size: Int?
        )

    }
}
