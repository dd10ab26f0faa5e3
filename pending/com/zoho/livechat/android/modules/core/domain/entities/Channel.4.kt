package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Channel(
    @b_2("abusive_content_moderation") private val abusiveContentModeration: AbusiveContentModeration? = null,
    @b_2("allow_chat_reopen") private val allowChatReopen: Boolean? = null,
    @b_2("allow_multiple_live_chat") private val allowMultipleLiveChat: Boolean? = null,
    @b_2("app_id") private val appId: String? = null,
    @b_2("appname") private val appName: String? = null,
    @b_2("article_css_url") private val articleCssUrl: String? = null,
    @b_2("article_css_version") private val articleCssVersion: String? = null,
    @b_2("bundle_name") private val bundleName: String? = null,
    @b_2("call") private val callConfigurations: CallConfigurations? = null,
    @b_2("call_departments") private val _callDepartments: List<Department>? = null,
    @b_2("call_recording") private val callRecording: Boolean? = null,
    @b_2("call_status") private val callStatus: Boolean? = null,
    @b_2("chat") private val chat: Chat? = null,
    @b_2("chat_assignment") private val chatAssignment: String? = null,
    @b_2("chat_waiting_queue") private val chatWaitingQueue: ChatWaitingQueue? = null,
    @b_2("color") private val color: String? = null,
    @b_2("company_name") private val companyName: String? = null,
    @b_2("components") private val components: List<String>? = null,
    @b_2("consent_banner_content") private val consentBannerContent: String? = null,
    @b_2("contact") private val contact: Contact? = null,
    @b_2("cookie_preference") private val cookiePreference: String? = null,
    @b_2("created_by") private val createdBy: String? = null,
    @b_2("created_time") private val createdTime: String? = null,
    @b_2("creator") private val creator: Creator? = null,
    @b_2("credit_card_masking") private val creditCardMasking: CreditCardMasking? = null,
    @b_2("departments") private val _chatDepartments: List<Department>? = arrayListOf(),
    @b_2("dynamic_configurations") private val dynamicConfigurations: DynamicConfigurations? = null,
    @b_2("enabled") private val enabled: Boolean? = null,
    @b_2("font") private val font: String? = null,
    @b_2("form_type") private val formType: Form.Type? = null,
    @b_2("form_fields_auto_pick_enabled") private val formFieldsAutoPickEnabled: Boolean? = null,
    @b_2("hide_when_offline") private val hideWhenOffline: Boolean? = null,
    @b_2("homepage_configs") private val homepageConfigs: HomepageConfigs?,
    @b_2("idle_chat_end") private val idleChatEnd: IdleChatEnd? = null,
    @b_2("integrations") private val integrations: List<String>? = null,
    @b_2("is_app_enabled") private val isAppEnabled: Boolean? = null,
    @b_2("is_business_hours_enabled") private val isBusinessHoursEnabled: String? = null,
    @b_2("is_enabled") private val isEnabled: Boolean? = null,
    @b_2("jwt_authentication") private val jwtAuthentication: JwtAuthentication? = null,
    @b_2("language") private val language: String? = null,
    @b_2("license_info") private val licenseInfo: LicenseInfo? = null,
    @b_2("logo_url") private val logoUrl: String? = null,
    @b_2("lsid") private val lsid: String? = null,
    @b_2("mail_transcript") private val mailTranscript: Boolean? = null,
    @b_2("mask_visitor_ip") private val maskVisitorIp: Boolean? = null,
    @b_2("message_actions") private val messageActions: MessageActions? = null,
    @b_2("missed_chat_end") private val missedChatEnd: MissedChatEnd? = null,
    @b_2("modified_time") private val modifiedTime: String? = null,
    @b_2("modifier") private val modifier: Modifier? = null,
    @b_2("notifications") private val notifications: Notifications? = null,
    @b_2("notify_cookies") private val notifyCookies: NotifyCookies? = null,
    @b_2("notify_googletranslator_usage") private val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage? = null,
    @b_2("notify_terms") private val notifyTerms: NotifyTerms? = null,
    @b_2("offline_content") private val offlineContent: OfflineContent? = null,
    @b_2("online_content") private val onlineContent: OnlineContent? = null,
    @b_2("portal_config") private val portalConfig: PortalConfig? = null,
    @b_2("privacy") private val privacy: Boolean? = null,
    @b_2("read_receipt") private val readReceipt: Boolean? = null,
    @b_2("recording") private val recording: Recording? = null,
    @b_2("reply_time") private val replyTime: String? = null,
    @b_2("resource") private val resource: Resource? = null,
    @b_2("resources") private val resources: Resources? = null,
    @b_2("seasonaltheme_enabled") private val seasonalthemeEnabled: Boolean? = null,
    @b_2("share_file") private val shareFile: Boolean? = null,
    @b_2("share_screen") private val shareScreen: Boolean? = null,
    @b_2("status") private val status: String? = null,
) {
    // @Keep keeps this nested type intact under code shrinking. No parameter has a default, so a
    // Kotlin caller must pass all nine, even when passing null. limit is Int?, so null means no
    // value was given rather than zero.
    @Keep
    data class AbusiveContentModeration(
        @b_2("action") val action: String?,
        @b_2("block_user_message") val blockUserMessage: String?,
        @b_2("close_chat_message") val closeChatMessage: String?,
        @b_2("content_library") val contentLibrary: String?,
        @b_2("enabled") val enabled: Boolean?,
        @b_2("limit") val limit: Int?,
        @b_2("message_action") val messageAction: String?,
        @b_2("type") val type: String?,
        @b_2("warning_message") val warningMessage: String?
    )

    // @Keep keeps this type intact under code shrinking. sdkWaitingTime is Long? while waitingTime
    // is Int?, so they cannot be assigned to each other without conversion. Every parameter is
    // required in Kotlin and may be null.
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
    )
}
