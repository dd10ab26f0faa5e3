package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Channel(
    @b_2("consent_banner_content") val consentBannerContent: String? = null,
    @b_2("contact") val contact: Contact? = null,
    @b_2("creator") val creator: Creator? = null,
    @b_2("enabled") val enabled: Boolean? = null,
    @b_2("offline_content") val offlineContent: OfflineContent? = null,
    @b_2("online_content") val onlineContent: OnlineContent? = null,
    @b_2("show_brand_logo") val showBrandLogo: Boolean? = null
) {

    /**
     * Unlike Channel, the nested classes have no defaults, so code that builds them must pass
     * every argument, even if null.
     */
    @Keep
    data class Creator(
        @b_2("id") val id: String?,
        @b_2("name") val name: String?,
    )

    @Keep
    data class Contact(
        @b_2("address") val address: String?,
        @b_2("email") val email: String?,
        @b_2("enabled") val enabled: Boolean?,
        @b_2("name") val name: String?,
        @b_2("phonenumber") val phonenumber: String?,
    )

    @Keep
    data class ChatWaitingQueue(
        @b_2("enabled") val enabled: Boolean?,
        @b_2("size") val size: Int?,
    )

    @Keep
    data class DynamicConfigurations(
        @b_2("message_timer_enabled") val messageTimerEnabled: Boolean?,
    )

    @Keep
    data class HomepageConfigs(
        @b_2("conversation_mode") val conversationMode: List<RetryPolicy>?,
        @b_2("offline_content") val offlineContent: String?,
        @b_2("online_content") val onlineContent: String?,
        @b_2("show_brand_logo") val showBrandLogo: Boolean?,
    )

    @Keep
    data class CreditCardMasking(
        @b_2("allow_operator_to_unmask") val allowOperatorToUnmask: Boolean?,
        @b_2("consent_banner_content") val consentBannerContent: String?,
        @b_2("enabled") val enabled: Boolean?,
        @b_2("supported_roles") val supportedRoles: List<String>?,
    )

    /**
     * isEngaged and isOnline each list a second key name, so either spelling fills the same field;
     * the other fields take one name only.
     */
    @Keep
    data class Department(
        @b_2("display_name") val displayName: String?,
        @b_2(value = "engaged", alternate = ["is_engaged"]) val isEngaged: Boolean?,
        @b_2("id") val id: String?,
        @b_2("name") val name: String?,
        @b_2(value = "online", alternate = ["status"]) val isOnline: Boolean?,
        @b_2("operators") val operators: List<String>?,
        @b_2("users") val users: List<String>?,
        @b_2("queue_size") val queueSize: Long?,
        @b_2("current_queue_size") val currentQueueSize: Long?,
    )

    @Keep
    data class IdleChatEnd(
        @b_2("enabled") val enabled: Boolean?,
    )
}
