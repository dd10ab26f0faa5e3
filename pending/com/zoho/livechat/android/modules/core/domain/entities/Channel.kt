package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Channel(
    /** @suppress */
    @JsonKey("abusive_content_moderation")
    val abusiveContentModeration: AbusiveContentModeration?,
    /** @suppress */
    @JsonKey("allow_chat_reopen")
    val allowChatReopen: Boolean?,
    /** @suppress */
    @JsonKey("allow_multiple_live_chat")
    val allowMultipleLiveChat: Boolean?,
    /** @suppress */
    @JsonKey("app_id")
    val appId: String?,
    /** @suppress */
    @JsonKey("appname")
    val appName: String?,
    /** @suppress */
    @JsonKey("article_css_url")
    val articleCssUrl: String?,
    /** @suppress */
    @JsonKey("article_css_version")
    val articleCssVersion: String?,
    /** @suppress */
    @JsonKey("bundle_name")
    val bundleName: String?,
    /** @suppress */
    @JsonKey("call")
    val callConfigurations: CallConfigurations?,
    // Departments for calls; kept private to the data class.
    @JsonKey("call_departments")
    private val _callDepartments: List<Department>?,
    /** @suppress */
    @JsonKey("call_recording")
    val callRecording: Boolean?,
    /** @suppress */
    @JsonKey("call_status")
    val callStatus: Boolean?,
    /** @suppress */
    @JsonKey("chat")
    val chat: Chat?,
    /** @suppress */
    @JsonKey("chat_assignment")
    val chatAssignment: String?,
    /** @suppress */
    @JsonKey("chat_waiting_queue")
    val chatWaitingQueue: ChatWaitingQueue?,
    /** @suppress */
    @JsonKey("color")
    val color: String?,
    /** @suppress */
    @JsonKey("company_name")
    val companyName: String?,
    /** @suppress */
    @JsonKey("components")
    val components: List<String>?,
    /** @suppress */
    @JsonKey("consent_banner_content")
    val consentBannerContent: String?,
    /** @suppress */
    @JsonKey("contact")
    val contact: Contact?,
    /** @suppress */
    @JsonKey("cookie_preference")
    val cookiePreference: String?,
    /** @suppress */
    @JsonKey("created_by")
    val createdBy: String?,
    /** @suppress */
    @JsonKey("created_time")
    val createdTime: String?,
    /** @suppress */
    @JsonKey("creator")
    val creator: Creator?,
    /** @suppress */
    @JsonKey("credit_card_masking")
    val creditCardMasking: CreditCardMasking?,
    // Departments for chats; kept private to the data class.
    @JsonKey("departments")
    private val _chatDepartments: List<Department>?,
    /** @suppress */
    @JsonKey("dynamic_configurations")
    val dynamicConfigurations: DynamicConfigurations?,
    /** @suppress */
    @JsonKey("enabled")
    val enabled: Boolean?,
    /** @suppress */
    @JsonKey("font")
    val font: String?,
    /** @suppress */
    @JsonKey("form_type")
    val formType: Form.Type?,
    /** @suppress */
    @JsonKey("form_fields_auto_pick_enabled")
    val formFieldsAutoPickEnabled: Boolean?,
    /** @suppress */
    @JsonKey("hide_when_offline")
    val hideWhenOffline: Boolean?,
    /** @suppress */
    @JsonKey("homepage_configs")
    val homepageConfigs: HomepageConfigs?,
    /** @suppress */
    @JsonKey("idle_chat_end")
    val idleChatEnd: IdleChatEnd?,
    /** @suppress */
    @JsonKey("integrations")
    val integrations: List<String>?,
    /** @suppress */
    @JsonKey("is_app_enabled")
    val isAppEnabled: Boolean?,
    /** @suppress */
    @JsonKey("is_business_hours_enabled")
    val isBusinessHoursEnabled: String?,
    /** @suppress */
    @JsonKey("is_enabled")
    val isEnabled: Boolean?,
    /** @suppress */
    @JsonKey("jwt_authentication")
    val jwtAuthentication: JwtAuthentication?,
    /** @suppress */
    @JsonKey("language")
    val language: String?,
    /** @suppress */
    @JsonKey("license_info")
    val licenseInfo: LicenseInfo?,
    /** @suppress */
    @JsonKey("logo_url")
    val logoUrl: String?,
    /** @suppress */
    @JsonKey("lsid")
    val lsid: String?,
    /** @suppress */
    @JsonKey("mail_transcript")
    val mailTranscript: Boolean?,
    /** @suppress */
    @JsonKey("mask_visitor_ip")
    val maskVisitorIp: Boolean?,
    /** @suppress */
    @JsonKey("message_actions")
    val messageActions: MessageActions?,
    /** @suppress */
    @JsonKey("missed_chat_end")
    val missedChatEnd: MissedChatEnd?,
    /** @suppress */
    @JsonKey("modified_time")
    val modifiedTime: String?,
    /** @suppress */
    @JsonKey("modifier")
    val modifier: Modifier?,
    /** @suppress */
    @JsonKey("notifications")
    val notifications: Notifications?,
    /** @suppress */
    @JsonKey("notify_cookies")
    val notifyCookies: NotifyCookies?,
    /** @suppress */
    @JsonKey("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    /** @suppress */
    @JsonKey("notify_terms")
    val notifyTerms: NotifyTerms?,
    /** @suppress */
    @JsonKey("offline_content")
    val offlineContent: OfflineContent?,
    /** @suppress */
    @JsonKey("online_content")
    val onlineContent: OnlineContent?,
    /** @suppress */
    @JsonKey("portal_config")
    val portalConfig: PortalConfig?,
    /** @suppress */
    @JsonKey("privacy")
    val privacy: Boolean?,
    /** @suppress */
    @JsonKey("read_receipt")
    val readReceipt: Boolean?,
    /** @suppress */
    @JsonKey("recording")
    val recording: Recording?,
    /** @suppress */
    @JsonKey("reply_time")
    val replyTime: String?,
    /** @suppress */
    @JsonKey("resource")
    val resource: Resource?,
    /** @suppress */
    @JsonKey("resources")
    val resources: Resources?,
    /** @suppress */
    @JsonKey("seasonaltheme_enabled")
    val seasonalthemeEnabled: Boolean?,
    /** @suppress */
    @JsonKey("share_file")
    val shareFile: Boolean?,
    /** @suppress */
    @JsonKey("share_screen")
    val shareScreen: Boolean?,
    /** @suppress */
    @JsonKey("show_brand_logo")
    val showBrandLogo: Boolean?,
    /** @suppress */
    @JsonKey("show_emojis")
    val showEmojis: Boolean?,
    /** @suppress */
    @JsonKey("show_launcher")
    val showLauncher: Boolean?,
    /** @suppress */
    @JsonKey("status")
    val status: String?,
    /** @suppress */
    @JsonKey("test_devices")
    val testDevices: TestDevices?,
    /** @suppress */
    @JsonKey("track_dnt_websites")
    val trackDntWebsites: Boolean?,
    /** @suppress */
    @JsonKey("unique_name")
    val uniqueName: String?,
    /** @suppress */
    @JsonKey("version")
    val version: String?,
    /** @suppress */
    @JsonKey("version_changed")
    val versionChanged: Boolean?,
    /** @suppress */
    @JsonKey("view_conversation")
    val viewConversation: Boolean?,
    /** @suppress */
    @JsonKey("visitor_question")
    val visitorQuestion: VisitorQuestion?,
    /** @suppress */
    @JsonKey("voice_notes_enabled")
    val voiceNotesEnabled: Boolean?,
    /** @suppress */
    @JsonKey("waiting_time")
    val waitingTime: String?,
    /** @suppress */
    @JsonKey("waiting_time_config")
    val waitingTimeConfig: WaitingTimeConfig?,
    /** @suppress */
    @JsonKey("white_labelled")
    val whiteLabelled: Boolean?,
    /** @suppress */
    @JsonKey("widget")
    val widget: Widget?,
    /** @suppress */
    @JsonKey("widget_type")
    val widgetType: String?,
    /** @suppress */
    @JsonKey("window_type")
    val windowType: Int?,
    /** @suppress */
    @JsonKey("wms_server_url")
    val wmsServerUrl: String?,
) {

    // An empty companion gives a place to declare extensions as Channel.name, such as factory or
    // parsing helpers, without adding members to this class.
    companion object
}
