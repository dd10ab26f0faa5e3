package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.google.gson.annotations.SerializedName as b_2

@Keep
class Channel {
    /**
     * The properties up to creditCardMasking are private and only reachable through this class's
     * own methods, such as the hash below.
     */
    @b_2("abusive_content_moderation")
    private val abusiveContentModeration: AbusiveContentModeration? = null

    @b_2("allow_chat_reopen")
    private val allowChatReopen: Boolean? = null

    @b_2("allow_multiple_live_chat")
    private val allowMultipleLiveChat: Boolean? = null

    @b_2("app_id")
    private val appId: String? = null

    @b_2("appname")
    private val appName: String? = null

    @b_2("article_css_url")
    private val articleCssUrl: String? = null

    @b_2("article_css_version")
    private val articleCssVersion: String? = null

    @b_2("bundle_name")
    private val bundleName: String? = null

    @b_2("call")
    private val callConfigurations: CallConfigurations? = null

    @b_2("call_departments")
    private val _callDepartments: List<Department>? = null

    @b_2("call_recording")
    private val callRecording: Boolean? = null

    @b_2("call_status")
    private val callStatus: Boolean? = null

    @b_2("chat")
    private val chat: Chat? = null

    @b_2("chat_assignment")
    private val chatAssignment: String? = null

    @b_2("chat_waiting_queue")
    private val chatWaitingQueue: ChatWaitingQueue? = null

    @b_2("color")
    private val color: String? = null

    @b_2("company_name")
    private val companyName: String? = null

    @b_2("components")
    private val components: List<String>? = null

    @b_2("consent_banner_content")
    private val consentBannerContent: String? = null

    @b_2("contact")
    private val contact: Contact? = null

    @b_2("cookie_preference")
    private val cookiePreference: String? = null

    @b_2("created_by")
    private val createdBy: String? = null

    @b_2("created_time")
    private val createdTime: String? = null

    @b_2("creator")
    private val creator: Creator? = null

    @b_2("credit_card_masking")
    private val creditCardMasking: CreditCardMasking? = null

    /**
     * From here on the properties are public and read directly by callers.
     */
    @b_2("lsid")
    val lsid: String? = null

    @b_2("mail_transcript")
    val mailTranscript: Boolean? = null

    @b_2("mask_visitor_ip")
    val maskVisitorIp: Boolean? = null

    @b_2("message_actions")
    val messageActions: MessageActions? = null

    @b_2("missed_chat_end")
    val missedChatEnd: MissedChatEnd? = null

    @b_2("modified_time")
    val modifiedTime: String? = null

    @b_2("modifier")
    val modifier: Modifier? = null

    @b_2("notifications")
    val notifications: Notifications? = null

    @b_2("notify_cookies")
    val notifyCookies: NotifyCookies? = null

    @b_2("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage? = null

    @b_2("notify_terms")
    val notifyTerms: NotifyTerms? = null

    @b_2("offline_content")
    val offlineContent: OfflineContent? = null

    @b_2("online_content")
    val onlineContent: OnlineContent? = null

    @b_2("portal_config")
    val portalConfig: PortalConfig? = null

    @b_2("privacy")
    val privacy: Boolean? = null

    @b_2("read_receipt")
    val readReceipt: Boolean? = null

    @b_2("recording")
    val recording: Recording? = null

    @b_2("reply_time")
    val replyTime: String? = null

    @b_2("resource")
    val resource: Resource? = null

    @b_2("resources")
    val resources: Resources? = null

    @b_2("seasonaltheme_enabled")
    val seasonalthemeEnabled: Boolean? = null

    @b_2("share_file")
    val shareFile: Boolean? = null

    @b_2("share_screen")
    val shareScreen: Boolean? = null

    @b_2("show_brand_logo")
    val showBrandLogo: Boolean? = null

    @b_2("show_emojis")
    val showEmojis: Boolean? = null

    @b_2("show_launcher")
    val showLauncher: Boolean? = null

    @b_2("status")
    val status: String? = null

    @b_2("test_devices")
    val testDevices: TestDevices? = null

    @b_2("track_dnt_websites")
    val trackDntWebsites: Boolean? = null

    @b_2("unique_name")
    val uniqueName: String? = null

    @b_2("version")
    val version: String? = null

    @b_2("version_changed")
    val versionChanged: Boolean? = null

    @b_2("view_conversation")
    val viewConversation: Boolean? = null

    @b_2("visitor_question")
    val visitorQuestion: VisitorQuestion? = null

    @b_2("voice_notes_enabled")
    val voiceNotesEnabled: Boolean? = null

    @b_2("waiting_time")
    val waitingTime: String? = null

    @b_2("waiting_time_config")
    val waitingTimeConfig: WaitingTimeConfig? = null

    @b_2("white_labelled")
    val whiteLabelled: Boolean? = null

    @b_2("widget")
    val widget: Widget? = null

    @b_2("widget_type")
    val widgetType: String? = null

    @b_2("window_type")
    val windowType: Int? = null

    @b_2("wms_server_url")
    val wmsServerUrl: String? = null

    /**
     * Folds each property into one Int in the order they appear, so reordering the lines changes
     * every hash even when the values are the same. A new property needs its own line here, or two
     * instances that differ only in that property hash alike. Int overflow wraps silently, which
     * is expected for this kind of hash.
     */
    override fun hashCode(): Int {
        // A null property counts as 0, so an instance with every property null hashes to 0.
        var result = abusiveContentModeration?.hashCode() ?: 0
        // Worked example: abusiveContentModeration null gives 0, then allowChatReopen = true adds
        // Boolean.hashCode(true) = 1231, so result = 31 * 0 + 1231 = 1231; with false it would be
        // 1237.
        result = 31 * result + (allowChatReopen?.hashCode() ?: 0)
        result = 31 * result + (allowMultipleLiveChat?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (articleCssUrl?.hashCode() ?: 0)
        result = 31 * result + (articleCssVersion?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (callConfigurations?.hashCode() ?: 0)
        result = 31 * result + (_callDepartments?.hashCode() ?: 0)
        result = 31 * result + (callRecording?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (chat?.hashCode() ?: 0)
        result = 31 * result + (chatAssignment?.hashCode() ?: 0)
        result = 31 * result + (chatWaitingQueue?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (components?.hashCode() ?: 0)
        result = 31 * result + (consentBannerContent?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (cookiePreference?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (creditCardMasking?.hashCode() ?: 0)
        result = 31 * result + (_chatDepartments?.hashCode() ?: 0)
        result = 31 * result + (dynamicConfigurations?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (formType?.hashCode() ?: 0)
        result = 31 * result + (formFieldsAutoPickEnabled?.hashCode() ?: 0)
        result = 31 * result + (hideWhenOffline?.hashCode() ?: 0)
        result = 31 * result + (homepageConfigs?.hashCode() ?: 0)
        result = 31 * result + (idleChatEnd?.hashCode() ?: 0)
        result = 31 * result + (integrations?.hashCode() ?: 0)
        result = 31 * result + (isAppEnabled?.hashCode() ?: 0)
        result = 31 * result + (isBusinessHoursEnabled?.hashCode() ?: 0)
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        result = 31 * result + (jwtAuthentication?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (licenseInfo?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (lsid?.hashCode() ?: 0)
        result = 31 * result + (mailTranscript?.hashCode() ?: 0)
        result = 31 * result + (maskVisitorIp?.hashCode() ?: 0)
        result = 31 * result + (messageActions?.hashCode() ?: 0)
        result = 31 * result + (missedChatEnd?.hashCode() ?: 0)
        result = 31 * result + (modifiedTime?.hashCode() ?: 0)
        result = 31 * result + (modifier?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (notifyCookies?.hashCode() ?: 0)
        result = 31 * result + (notifyGoogletranslatorUsage?.hashCode() ?: 0)
        result = 31 * result + (notifyTerms?.hashCode() ?: 0)
        result = 31 * result + (offlineContent?.hashCode() ?: 0)
        result = 31 * result + (onlineContent?.hashCode() ?: 0)
        result = 31 * result + (portalConfig?.hashCode() ?: 0)
        result = 31 * result + (privacy?.hashCode() ?: 0)
        result = 31 * result + (readReceipt?.hashCode() ?: 0)
        result = 31 * result + (recording?.hashCode() ?: 0)
        result = 31 * result + (replyTime?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (resources?.hashCode() ?: 0)
        result = 31 * result + (seasonalthemeEnabled?.hashCode() ?: 0)
        result = 31 * result + (shareFile?.hashCode() ?: 0)
        result = 31 * result + (shareScreen?.hashCode() ?: 0)
        result = 31 * result + (showBrandLogo?.hashCode() ?: 0)
        result = 31 * result + (showEmojis?.hashCode() ?: 0)
        result = 31 * result + (showLauncher?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (testDevices?.hashCode() ?: 0)
        result = 31 * result + (trackDntWebsites?.hashCode() ?: 0)
        result = 31 * result + (uniqueName?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (versionChanged?.hashCode() ?: 0)
        result = 31 * result + (viewConversation?.hashCode() ?: 0)
        result = 31 * result + (visitorQuestion?.hashCode() ?: 0)
        result = 31 * result + (voiceNotesEnabled?.hashCode() ?: 0)
        result = 31 * result + (waitingTime?.hashCode() ?: 0)
        result = 31 * result + (waitingTimeConfig?.hashCode() ?: 0)
        result = 31 * result + (whiteLabelled?.hashCode() ?: 0)
        result = 31 * result + (widget?.hashCode() ?: 0)
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        result = 31 * result + (windowType?.hashCode() ?: 0)
        result = 31 * result + (wmsServerUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Null means the value was never set, which is different from false; callers must not treat it
     * as disabled without deciding that themselves.
     */
    fun isAppEnabled(): Boolean? {
        return isAppEnabled
    }

    // True when call recording is on and the recording type includes audio calls.
    fun isAudioCallRecordingEnabled(): Boolean {
        // The strict comparison treats a null callRecording the same as false, so a payload
        // without the flag never reports audio recording.
        return if (callRecording == true) {
            // A null recording or a null type makes both comparisons false, so the result is false
            // rather than a crash. Screen-share-only recording types are excluded.
            recording?.type == RecordingType.AudioCall || recording?.type == RecordingType.AudioCallAndScreenShare
        } else {
            false
        }
    }

    fun isBusinessHoursEnabled(): String? {
        return isBusinessHoursEnabled
    }

    /**
     * Returns the raw nullable value, so null is passed through unchanged rather than turned into
     * false.
     */
    fun isEnabled(): Boolean? {
        return isEnabled
    }
}
