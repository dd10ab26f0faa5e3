package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.google.gson.annotations.SerializedName as b_2
import utils.StringUtils

// The channel settings, with lookups that sort the departments and pick the company logo URL.
@Keep
data class Channel(
    @b_2("abusive_content_moderation") val abusiveContentModeration: AbusiveContentModeration?,
    @b_2("allow_chat_reopen") val allowChatReopen: Boolean?,
    @b_2("allow_multiple_live_chat") val allowMultipleLiveChat: Boolean?,
    @b_2("app_id") val appId: String?,
    @b_2("appname") val appName: String?,
    @b_2("article_css_url") val articleCssUrl: String?,
    @b_2("article_css_version") val articleCssVersion: String?,
    @b_2("bundle_name") val bundleName: String?,
    @b_2("call") val callConfigurations: CallConfigurations?,
    @b_2("call_departments") private val _callDepartments: List<Department>?,
    @b_2("call_recording") val callRecording: Boolean?,
    @b_2("call_status") val callStatus: Boolean?,
    @b_2("chat") val chat: Chat?,
    @b_2("chat_assignment") val chatAssignment: String?,
    @b_2("chat_waiting_queue") val chatWaitingQueue: ChatWaitingQueue?,
    @b_2("color") val color: String?,
    @b_2("company_name") val companyName: String?,
    @b_2("components") val components: List<String>?,
    @b_2("consent_banner_content") val consentBannerContent: String?,
    @b_2("contact") val contact: Contact?,
    @b_2("cookie_preference") val cookiePreference: String?,
    @b_2("created_by") val createdBy: String?,
    @b_2("created_time") val createdTime: String?,
    @b_2("creator") val creator: Creator?,
    @b_2("credit_card_masking") val creditCardMasking: CreditCardMasking?,
    @b_2("departments") private val _chatDepartments: List<Department>?,
    @b_2("dynamic_configurations") val dynamicConfigurations: DynamicConfigurations?,
    @b_2("enabled") val enabled: Boolean?,
    @b_2("font") val font: String?,
    @b_2("form_type") val formType: Form.Type?,
    @b_2("form_fields_auto_pick_enabled") val formFieldsAutoPickEnabled: Boolean?,
    @b_2("hide_when_offline") val hideWhenOffline: Boolean?,
    val homepageConfigs: HomepageConfigs?,
    val idleChatEnd: IdleChatEnd?,
    val integrations: List<String>?,
    val isAppEnabled: Boolean?,
    val isBusinessHoursEnabled: String?,
    val isEnabled: Boolean?,
    val jwtAuthentication: JwtAuthentication?,
    @b_2("language") val language: String?,
    val licenseInfo: LicenseInfo?,
    val logoUrl: String?,
    val lsid: String?,
    val mailTranscript: Boolean?,
    val maskVisitorIp: Boolean?,
    val messageActions: MessageActions?,
    val missedChatEnd: MissedChatEnd?,
    val modifiedTime: String?,
    val modifier: Modifier?,
    val notifications: Notifications?,
    @b_2("notify_cookies") val notifyCookies: NotifyCookies?,
    @b_2("notify_googletranslator_usage") val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    @b_2("notify_terms") val notifyTerms: NotifyTerms?,
    @b_2("offline_content") val offlineContent: OfflineContent?,
    @b_2("online_content") val onlineContent: OnlineContent?,
    @b_2("portal_config") val portalConfig: PortalConfig?,
    @b_2("privacy") val privacy: Boolean?,
    @b_2("read_receipt") val readReceipt: Boolean?,
    @b_2("recording") val recording: Recording?,
    @b_2("reply_time") val replyTime: String?,
    @b_2("resource") val resource: Resource?,
    @b_2("resources") val resources: Resources?,
    @b_2("seasonaltheme_enabled") val seasonalthemeEnabled: Boolean?,
    @b_2("share_file") val shareFile: Boolean?,
    @b_2("share_screen") val shareScreen: Boolean?,
    @b_2("show_brand_logo") val showBrandLogo: Boolean?,
    @b_2("show_emojis") val showEmojis: Boolean?,
    @b_2("show_launcher") val showLauncher: Boolean?,
    @b_2("status") val status: String?,
    @b_2("test_devices") val testDevices: TestDevices?,
    @b_2("track_dnt_websites") val trackDntWebsites: Boolean?,
    @b_2("unique_name") val uniqueName: String?,
    @b_2("version") val version: String?,
    @b_2("version_changed") val versionChanged: Boolean?,
    @b_2("view_conversation") val viewConversation: Boolean?,
    @b_2("visitor_question") val visitorQuestion: VisitorQuestion?,
    @b_2("voice_notes_enabled") val voiceNotesEnabled : Boolean?,
    @b_2("waiting_time") val waitingTime: String?,
    @b_2("waiting_time_config") val waitingTimeConfig: WaitingTimeConfig?,
    @b_2("white_labelled") val whiteLabelled: Boolean?,
    @b_2("widget") val widget: Widget?,
    @b_2("widget_type") val widgetType: String?,
    @b_2("window_type") val windowType: Int?,
    @b_2("wms_server_url") val wmsServerUrl: String?
) {
    // Gives the logo only when logoUrl is non-empty and chat.showCompanyLogo is exactly true. A
    // null chat or a null flag hides the logo.
    val brandLogoUrlIfAllowed: String? get() = if (StringUtils.isNotEmpty(logoUrl) && chat?.showCompanyLogo == true) logoUrl else null

    // Online departments come first. A null onlineStatus counts as offline, and the stable sort
    // keeps server order within each group. A missing list gives null, not an empty list.
    fun getCallDepartments(): List<Department>? =
        _callDepartments?.sortedByDescending { if (it.onlineStatus == true) 1 else 0 }

    // Same ordering as the call departments: online first, null onlineStatus treated as offline,
    // server order kept within each group, and null when the list is absent.
    fun getChatDepartments(): List<Department>? =
        _chatDepartments?.sortedByDescending { if (it.onlineStatus == true) 1 else 0 }

    // Call departments first, then chat departments; each id is taken once and departments without an id are skipped.
    fun getChatAndCallDepartments() = mutableListOf<Department>().let { departments ->
        val ids = mutableSetOf<String>()
        (getCallDepartments().orEmpty() + getChatDepartments().orEmpty()).forEach { department ->
            department.id?.takeIf { it !in ids }?.let { id ->
                departments.add(department)
                // The first entry for an id wins, so a department listed in both places keeps the
                // copy from the call list.
                ids.add(id)
            }
        }
        // The final sort is stable, so online departments move ahead while keeping
        // call-before-chat order within each group. Example: call list [A offline, B online] and
        // chat list [B, C online] merge to [B from call, A, C], then end as [B, C, A].
        departments.sortedByDescending { if (it.onlineStatus == true) 1 else 0 }
    }
}
