/*
 * Models a channel's configuration as it is read from JSON with Gson. Channel is one flat set of
 * nullable properties, each bound to its JSON key, with a nested data class for every sub-object.
 * JsonKey, b_2 and SerializedName are the same Gson annotation imported under three names, so
 * choosing one over another changes nothing. Every property is a nullable val, so a missing key
 * leaves null and a parsed object never changes afterwards. On top of the raw data, Channel
 * derives a gated logo URL, online-first department lists and an audio-recording check, and it
 * supplies its own hashCode over the same properties that the generated equals compares.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.google.gson.annotations.SerializedName as JsonKey
import com.google.gson.annotations.SerializedName as b_2
import com.google.gson.annotations.SerializedName
import utils.StringUtils
import app.chat.adapter.ConversationType as RetryPolicy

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
    // Recomputed on every read and, being declared in the body, left out of equals, hashCode,
    // toString and copy. The URL comes back only when StringUtils.isNotEmpty accepts logoUrl and
    // chat.showCompanyLogo is exactly true; a null chat, or a null or false flag, yields null. Of
    // the logo flags in this class, only chat.showCompanyLogo is consulted here; showBrandLogo and
    // homepageConfigs.showBrandLogo play no part.
    val brandLogoUrlIfAllowed: String? get() = if (StringUtils.isNotEmpty(logoUrl) && chat?.showCompanyLogo == true) logoUrl else null

    // Online departments come first. A null isOnline counts as offline, and the stable sort
    // keeps server order within each group. A missing list gives null, not an empty list.
    fun getCallDepartments(): List<Department>? =
        _callDepartments?.sortedByDescending { if (it.isOnline == true) 1 else 0 }

    // Same ordering as the call departments: online first, null isOnline treated as offline,
    // server order kept within each group, and null when the list is absent.
    fun getChatDepartments(): List<Department>? =
        _chatDepartments?.sortedByDescending { if (it.isOnline == true) 1 else 0 }

    // Call departments first, then chat departments; each id is taken once and departments without an id are skipped.
    fun getChatAndCallDepartments() = mutableListOf<Department>().let { departments ->
        val ids = mutableSetOf<String>()
        (getCallDepartments().orEmpty() + getChatDepartments().orEmpty()).forEach { department ->
            department.id?.takeIf { it !in ids }?.let { id ->
                departments.add(department)
                // Recording the id is what drops later duplicates. Call departments are walked
                // first, so a department listed in both sources keeps its call copy, including
                // that copy's isOnline value, and the chat copy is discarded even when its fields
                // differ.
                ids.add(id)
            }
        }
        // A last stable sort regroups online departments ahead of offline ones across both
        // sources, because the concatenation can leave an online chat department behind an offline
        // call one. Example: calls [A offline, B online] and chats [B offline, C online] are each
        // sorted to B, A and C, B; joined they give B, A, C, B; deduplication keeps B, A, C; this
        // sort returns B, C, A. The result is a fresh list, empty rather than null when both
        // sources are absent.
        departments.sortedByDescending { if (it.isOnline == true) 1 else 0 }
    }

    // Replaces the generated hashCode while equals stays generated. It folds in every constructor
    // property in declaration order, the private department lists included, so channels that
    // compare equal also hash equally. Each step multiplies the running value by 31 and adds the
    // property's hash, with 0 standing for null; Int arithmetic wraps silently on overflow. A new
    // constructor property is not mixed into the hash unless a matching line is added here.
    override fun hashCode(): Int {
        // Seeds the result with the first property's hash. Worked case: when every property is
        // null, each step is 31 * 0 + 0, so the hash is 0; when only windowType is 2, its step
        // gives 31 * 0 + 2 = 2 and the last step gives 31 * 2 + 0 = 62.
        var result = abusiveContentModeration?.hashCode() ?: 0
        result = 31 * result + (allowChatReopen?.hashCode() ?: 0)
        result = 31 * result + (allowMultipleLiveChat?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (articleCssUrl?.hashCode() ?: 0)
        result = 31 * result + (articleCssVersion?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (callConfigurations?.hashCode() ?: 0)
        // Hashes the raw list as parsed, not the sorted view from getCallDepartments, which
        // matches what the generated equals compares; the same departments in a different server
        // order therefore usually hash differently.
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
        // Same as for the call list: the unsorted chat list as parsed is what counts, so
        // reordering departments changes the hash.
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
        // Only the last property is never multiplied afterwards, so a channel whose sole non-null
        // property is wmsServerUrl hashes exactly to that string's own hash.
        return result
    }

    // True when call recording is on and the recording type includes audio calls.
    fun isAudioCallRecordingEnabled(): Boolean {
        // Requires callRecording to be exactly true; null counts as off. With it on, AudioCall or
        // AudioCallAndScreenShare gives true, ScreenShare alone gives false, and a null recording
        // or a null type gives false, because the safe call yields null and null equals neither
        // constant.
        return if (callRecording == true) {
            recording?.type == RecordingType.AudioCall || recording?.type == RecordingType.AudioCallAndScreenShare
        } else {
            false
        }
    }

    // Has no members; its presence lets code elsewhere declare extension functions and properties
    // on Channel.Companion.
    companion object

    // Holds the object under abusive_content_moderation. limit is the only number and arrives as
    // an Int; action, type, contentLibrary and the message texts stay as the server's strings,
    // with no mapping to enums, so comparisons against them are plain string comparisons.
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

    // Holds the object under the call key. sdkWaitingTime is a Long while waitingTime is an Int,
    // so the two waiting values parse with different ranges. The nested Messages, Rating and
    // Feedback types used here belong to calls and are distinct from the Chat types of the same
    // names, which Kotlin resolves by nesting.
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

        /**
         * Single text strings, one per call state key; unlike Chat.Messages these are plain
         * strings, not lists of entries each carrying a channel and an enabled flag.
         */
        @Keep
        data class Messages(
            @b_2("agents_busy") val agentsBusy: String?,
            @b_2("agents_engaged") val agentsEngaged: String?,
            @b_2("offline_response") val offlineResponse: String?,
            @b_2("waiting") val waiting: String?
        )

        /**
         * An enabled flag and three labels under happy, neutral and sad; Chat.Rating instead
         * carries five numbered messages.
         */
        @Keep
        data class Rating(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("happy") val happy: String?,
            @b_2("neutral") val neutral: String?,
            @b_2("sad") val sad: String?
        )

        /**
         * Enabled flag and message for call feedback, parsed separately from Chat.Feedback even
         * though the keys match.
         */
        @Keep
        data class Feedback(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("message") val message: String?
        )

        /**
         * Same keys and shape as Channel.ChatWaitingQueue but a separate type, so a value of one
         * cannot be passed where the other is expected.
         */
        @Keep
        data class CallWaitingQueue(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("size") val size: Int?
        )

        /**
         * Status-based fields, converted to/from JSON
         */
        @Keep
        data class StatusBasedFields(
            @SerializedName("web") val web: Web?,
        ) {
            /**
             * Splits the fields under web into an offline list and an online list; either list is
             * null when its key is absent, which callers must tell apart from an empty list.
             */
            @Keep
            data class Web(
                @SerializedName("offline") val offline: List<Offline>?,
                @SerializedName("online") val online: List<Online>?,
            ) {
                /**
                 * One field descriptor from the offline list. options is List<Any?>, so Gson fills
                 * it with its generic values: strings, Doubles for numbers, maps for objects,
                 * lists and nulls. index and maxlength are Ints, and a missing key leaves null
                 * rather than 0 or false.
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
                 * The same keys as Offline, but a separate type; code handling both lists has to
                 * treat them as unrelated classes or map each one on its own.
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

    // Holds the object under chat. The private properties have no accessors in this class, yet as
    // constructor properties of a data class they still take part in equals, hashCode, toString
    // and copy. Not every parameter has a default, so Kotlin emits no no-argument constructor and
    // Gson builds the object without running the constructor; the null defaults therefore matter
    // only for direct construction, and an absent key leaves null either way.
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
        val waitingMessage: String?,
        @b_2("batch_processing")
        private val batchProcessing: Boolean? = null,

        @b_2("continuous_chat")
        private val continuousChat: ContinousChat? = null,

        @b_2("enabled")
        private val enabled: Boolean? = null,

        @b_2("file_upload")
        private val fileUpload: Boolean? = null,

        @b_2("last_read")
        private val lastRead: Boolean? = null,

        @b_2("max_files")
        private val maxFiles: Int? = null,

        @b_2("max_file_size")
        private val maxFileSize: Int? = null,

        @b_2("max_text_length")
        private val maxTextLength: Int? = null,

        @b_2("max_wait_duration")
        private val maxWaitDuration: Int? = null,

        @b_2("visitor_area_content")
        private val visitorAreaContent: Boolean? = null,

        @b_2("allowed_file_extensions")
        private val allowedFileExtensions: List<String>? = null,

        @b_2("rich_text")
        private val richText: RichText? = null,

        @b_2("conversation_rating")
        private val conversationRating: ConversationRating? = null,

        @b_2("cart_enabled")
        private val cartEnabled: Boolean? = null,

        @b_2("checkout_enabled")
        private val checkoutEnabled: Boolean? = null,

        @b_2("productitems_can_send")
        private val productItemsCanSend: Boolean? = null,

        @b_2("productitems_visitor_can_send")
        private val productItemsVisitorCanSend: Boolean? = null,

    ) {
        // message and response strings for the agents_busy object; this is the outer
        // Chat.AgentsBusy, not the entry type nested in Messages.
        @Keep
        data class AgentsBusy(
            @b_2("message")
            val message: String?,
            @b_2("response")
            val response: String?
        )

        // The same two strings as AgentsBusy, read from agents_engaged; a separate type with
        // identical shape.
        @Keep
        data class AgentsEngaged(
            @b_2("message")
            val message: String?,
            @b_2("response")
            val response: String?
        )

        // The same two strings again, read from agents_offline, also a separate type.
        @Keep
        data class AgentsOffline(
            @b_2("message")
            val message: String?,
            @b_2("response")
            val response: String?
        )

        // Three label strings. @field: places the annotation on the backing field, which is also
        // where this annotation lands without the prefix, so the mapping is the same as with the
        // bare b_2 form used elsewhere.
        @Keep
        data class Labels(
            @field:SerializedName("feedback")
            val feedback: String?,
            @field:SerializedName("feedback_and_rating")
            val feedbackAndRating: String?,
            @field:SerializedName("rating")
            val rating: String?,
        )

        // Chat's feedback switch and message, a separate type from CallConfigurations.Feedback.
        @Keep
        data class Feedback(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        // An enabled flag plus three label strings under happy, neutral and sad.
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

        // Greeting switch and its text; a null enabled is not turned into false here.
        @Keep
        data class Greeting(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        // An enabled flag, a file name and a url, all kept as the raw values from JSON with no
        // parsing of the url.
        @Keep
        data class CustomCss(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("file_name")
            val fileName: String?,
            @field:SerializedName("url")
            val url: String?,
        )

        // Five message strings read from msg_1 through msg_5 into msg1 through msg5; a missing key
        // leaves that slot null while the others stay filled.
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

        // Inside this class, AgentsBusy names the nested Messages.AgentsBusy with channel, enabled
        // and text, not the outer Chat.AgentsBusy with message and response. Both properties are
        // lists, and each entry carries its own channel string and enabled flag.
        @Keep
        data class Messages(
            @field:SerializedName("agents_busy")
            val agentsBusy: List<AgentsBusy>?,
            @field:SerializedName("chat_transfer")
            val chatTransfer: List<ChatTransfer>?,
        ) {
            // One chat_transfer entry; the same shape as Messages.AgentsBusy but a separate type.
            @Keep
            data class ChatTransfer(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )

            // One agents_busy entry with channel, enabled and text.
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

        // Settings objects the server sends under "continuous_chat", "rich_text" and "conversation_rating";
        // no code reads their contents.
        @Keep
        class ContinousChat

        // A plain class with no properties: a JSON object here yields an empty instance and its
        // keys are skipped. Equality is by identity, so two Chat values holding different RichText
        // instances are not equal even when parsed from identical JSON.
        @Keep
        class RichText

        // Same as RichText: an empty instance whose equality is by identity, which carries into
        // the equality of the Chat that holds it.
        @Keep
        class ConversationRating
    }

    // The id and name of the creator entry, both strings.
    @Keep
    data class Creator(
        @b_2("id") val id: String?,
        @b_2("name") val name: String?,
    )

    // Contact strings plus an enabled flag; phonenumber stays a plain string, with no format
    // checking.
    @Keep
    data class Contact(
        @b_2("address") val address: String?,
        @b_2("email") val email: String?,
        @b_2("enabled") val enabled: Boolean?,
        @b_2("name") val name: String?,
        @b_2("phonenumber") val phonenumber: String?,
    )

    // The enabled flag and an Int size read from chat_waiting_queue.
    @Keep
    data class ChatWaitingQueue(
        @b_2("enabled") val enabled: Boolean?,
        @b_2("size") val size: Int?,
    )

    // A single flag under dynamic_configurations; null when the key is absent.
    @Keep
    data class DynamicConfigurations(
        @b_2("message_timer_enabled") val messageTimerEnabled: Boolean?,
    )

    // Gson maps each element of conversationMode to RetryPolicy; the other three properties stay
    // as two strings and a flag.
    @Keep
    data class HomepageConfigs(
        @b_2("conversation_mode") val conversationMode: List<RetryPolicy>?,
        @b_2("offline_content") val offlineContent: String?,
        @b_2("online_content") val onlineContent: String?,
        @b_2("show_brand_logo") val showBrandLogo: Boolean?,
    )

    // Masking flags, the consent banner text and supportedRoles as a list of plain strings.
    @Keep
    data class CreditCardMasking(
        @b_2("allow_operator_to_unmask") val allowOperatorToUnmask: Boolean?,
        @b_2("consent_banner_content") val consentBannerContent: String?,
        @b_2("enabled") val enabled: Boolean?,
        @b_2("supported_roles") val supportedRoles: List<String>?,
    )

    // The alternate names let either spelling fill a property: engaged or is_engaged, online or
    // status. On reading, if both keys appear, the one read later wins; writing uses the first
    // name. isOnline drives every department ordering in Channel, where only true counts as
    // online. getChatAndCallDepartments merges departments that share a non-null id and drops any
    // with a null id. queueSize and currentQueueSize are Longs.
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

    // A single enabled flag under idle_chat_end.
    @Keep
    data class IdleChatEnd(
        @b_2("enabled") val enabled: Boolean?,
    )

    // The enabled flag and the secret_key string, both as parsed.
    @Keep
    data class JwtAuthentication(
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("secret_key")
        val secretKey: String?
    )

    // Boolean flags plus planid as an Int; property names keep the lower-case spelling of their
    // keys.
    @Keep
    data class LicenseInfo(
        @b_2("assistallowed")
        val assistallowed: Boolean?,
        @b_2("audiocall")
        val audiocall: Boolean?,
        @b_2("conversationallowed")
        val conversationallowed: Boolean?,
        @b_2("creditmask")
        val creditmask: Boolean?,
        @b_2("faqallowed")
        val faqallowed: Boolean?,
        @b_2("filesharing")
        val filesharing: Boolean?,
        @b_2("issiqscreenshare")
        val issiqscreenshare: Boolean?,
        @b_2("planid")
        val planid: Int?
    )

    // A top-level enabled flag with separate delete and edit switches for the operator and for the
    // visitor.
    @Keep
    data class MessageActions(
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("operator")
        val operator: Operator?,
        @b_2("visitor")
        val visitor: Visitor?
    ) {

        // Delete and edit switches for the operator side.
        @Keep
        data class Operator(
            @b_2("delete")
            val delete: Boolean?,
            @b_2("edit")
            val edit: Boolean?
        )

        // Delete and edit switches for the visitor side; the same shape as Operator but a separate
        // type.
        @Keep
        data class Visitor(
            @b_2("delete")
            val delete: Boolean?,
            @b_2("edit")
            val edit: Boolean?
        )

    }

    // duration arrives as a string, not a number, alongside the enabled flag.
    @Keep
    data class MissedChatEnd(
        @b_2("duration")
        val duration: String?,
        @b_2("enabled")
        val enabled: Boolean?
    )


    // The id and name of the modifier entry.
    @Keep
    data class Modifier(
        @b_2("id")
        val id: String?,
        @b_2("name")
        val name: String?
    )

    // A single enabled flag under notifications.
    @Keep
    data class Notifications(
        @b_2("enabled")
        val enabled: Boolean?
    )

    // Holds the notify_cookies object: banner text, an Int code, link text, the link as a plain
    // string and the two button labels in ButtonText.
    @Keep
    data class NotifyCookies(
        @b_2("banner_content")
        val bannerContent: String?,
        @b_2("button_text")
        val buttonText: ButtonText?,
        @b_2("code")
        val code: Int?,
        @b_2("link_content")
        val linkContent: String?,
        @b_2("link_url")
        val linkUrl: String?
    ) {

        /**
         * Two button labels, read from text1 and text2.
         */
        @Keep
        data class ButtonText(
            @b_2("text1")
            val text1: String?,
            @b_2("text2")
            val text2: String?
        )

    }

    // Banner text, an Int code, labels for the positive and negative buttons, and a url string.
    @Keep
    data class NotifyTerms(
        @b_2("banner_content") val bannerContent:String?,
        @b_2("code") val code:Int?,
        @b_2("negative_button_content") val negativeButtonContent:String?,
        @b_2("positive_button_content") val positiveButtonContent:String?,
        @b_2("url") val url:String?
    )

    // An Int code and a url string.
    @Keep
    data class NotifyGoogletranslatorUsage(
        @b_2("code") val code:Int?,
        @b_2("url") val url:String?
    )

    // Overrides hashCode and toString while equals stays generated; the hash covers the same four
    // properties that equals compares, so equal values hash alike.
    @Keep
    data class Resources(
        @b_2("app_name") val appName:String?,
        @b_2("article") val article: Article?,
        @b_2("code") val code:String?,
        @b_2("faq") val faq: Faq?
    ) {
        /**
         * Each property is multiplied by 31 once for every later property. A Resources with only
         * appName set, hashing to h, gives ((h * 31 + 0) * 31 + 0) * 31 + 0 = h * 29791; with all
         * four null the result is 0.
         */
        override fun hashCode(): Int {
            return (((((appName?.hashCode() ?: 0) * 31) + (article?.hashCode() ?: 0)) * 31) + (code?.hashCode() ?: 0)) * 31 + (faq?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Lists the four properties in declaration order, in the same Name(prop=value) form a
            // data class prints; nested values print through their own toString, and null prints
            // as null.
            return "Resources(appName=$appName, article=$article, code=$code, faq=$faq)"
        }

        @Keep
        data class Article(
            @field:JsonKey("allow_likes") val allowLikes: Boolean?,
            @field:JsonKey("categorial_view") val categorialView: Boolean?,
            @field:JsonKey("custom_title") val customTitle: CustomTitle?,
            @field:JsonKey("default_language") val defaultLanguage: DefaultLanguage?,
            @field:JsonKey("enabled") val enabled: Boolean?,
            @field:JsonKey("merge_department") val mergeDepartment: Boolean?,
            @field:JsonKey("show_creator_image") val showCreatorImage: Boolean?,
            @field:JsonKey("sort_type") val sortType: String?
        ) {
            /**
             * One optional string per locale key; keys such as fa_IR, pt_br and zh_tw map to
             * camel-case names. An absent locale stays null, and this class offers no fallback
             * from one locale to another.
             */
            @Keep
            data class CustomTitle(
                @field:JsonKey("ar") val ar: String?,
                @field:JsonKey("bg") val bg: String?,
                @field:JsonKey("bn") val bn: String?,
                @field:JsonKey("ca") val ca: String?,
                @field:JsonKey("cs") val cs: String?,
                @field:JsonKey("da") val da: String?,
                @field:JsonKey("de") val de: String?,
                @field:JsonKey("el") val el: String?,
                @field:JsonKey("en") val en: String?,
                @field:JsonKey("es") val es: String?,
                @field:JsonKey("fa_IR") val faIR: String?,
                @field:JsonKey("fi") val fi: String?,
                @field:JsonKey("fil") val fil: String?,
                @field:JsonKey("fr") val fr: String?,
                @field:JsonKey("ga") val ga: String?,
                @field:JsonKey("gu") val gu: String?,
                @field:JsonKey("he") val he: String?,
                @field:JsonKey("hi") val hi: String?,
                @field:JsonKey("hr") val hr: String?,
                @field:JsonKey("hu") val hu: String?,
                @field:JsonKey("hy") val hy: String?,
                @field:JsonKey("id") val id: String?,
                @field:JsonKey("it") val it: String?,
                @field:JsonKey("iw") val iw: String?,
                @field:JsonKey("ja") val ja: String?,
                @field:JsonKey("ka") val ka: String?,
                @field:JsonKey("kk") val kk: String?,
                @field:JsonKey("kn") val kn: String?,
                @field:JsonKey("ko") val ko: String?,
                @field:JsonKey("ml") val ml: String?,
                @field:JsonKey("mr") val mr: String?,
                @field:JsonKey("nb") val nb: String?,
                @field:JsonKey("nl") val nl: String?,
                @field:JsonKey("or") val or: String?,
                @field:JsonKey("pa") val pa: String?,
                @field:JsonKey("pl") val pl: String?,
                @field:JsonKey("pt") val pt: String?,
                @field:JsonKey("pt_br") val ptBr: String?,
                @field:JsonKey("ro") val ro: String?,
                @field:JsonKey("ru") val ru: String?,
                @field:JsonKey("sk") val sk: String?,
                @field:JsonKey("sl") val sl: String?,
                @field:JsonKey("sv") val sv: String?,
                @field:JsonKey("ta") val ta: String?,
                @field:JsonKey("te") val te: String?,
                @field:JsonKey("th") val th: String?,
                @field:JsonKey("tr") val tr: String?,
                @field:JsonKey("uk") val uk: String?,
                @field:JsonKey("uz") val uz: String?,
                @field:JsonKey("vi") val vi: String?,
                @field:JsonKey("zh") val zh: String?,
                @field:JsonKey("zh_tw") val zhTw: String?,
            )
        }

        /**
         * Shared by Article and Faq: a code string and an enabled flag.
         */
        @Keep
        data class DefaultLanguage(
            @b_2("code")
            val code: String?,

            @b_2("enabled")
            val enabled: Boolean?
        )

        /**
         * Every parameter has a null default, so Kotlin also emits a no-argument constructor that
         * Gson can use; each field starts as null either way. It has the same keys as Article but
         * its own CustomTitle type.
         */
        @Keep
        data class Faq(
            @b_2("allow_likes")
            val allowLikes: Boolean? = null,
            @b_2("categorial_view")
            val categorialView: Boolean? = null,
            @b_2("custom_title")
            val customTitle: CustomTitle? = null,
            @b_2("default_language")
            val defaultLanguage: DefaultLanguage? = null,
            @b_2("enabled")
            val enabled: Boolean? = null,
            @b_2("merge_department")
            val mergeDepartment: Boolean? = null,
            @b_2("show_creator_image")
            val showCreatorImage: Boolean? = null,
            @b_2("sort_type")
            val sortType: String? = null
        ) {
            /**
             * The same locale keys as Article.CustomTitle but a separate type with null defaults;
             * moving titles between the two means copying each property.
             */
            @Keep
            data class CustomTitle(
                @b_2("ar")
                val ar: String? = null,
                @b_2("bg")
                val bg: String? = null,
                @b_2("bn")
                val bn: String? = null,
                @b_2("ca")
                val ca: String? = null,
                @b_2("cs")
                val cs: String? = null,
                @b_2("da")
                val da: String? = null,
                @b_2("de")
                val de: String? = null,
                @b_2("el")
                val el: String? = null,
                @b_2("en")
                val en: String? = null,
                @b_2("es")
                val es: String? = null,
                @b_2("fa_IR")
                val faIR: String? = null,
                @b_2("fi")
                val fi: String? = null,
                @b_2("fil")
                val fil: String? = null,
                @b_2("fr")
                val fr: String? = null,
                @b_2("ga")
                val ga: String? = null,
                @b_2("gu")
                val gu: String? = null,
                @b_2("he")
                val he: String? = null,
                @b_2("hi")
                val hi: String? = null,
                @b_2("hr")
                val hr: String? = null,
                @b_2("hu")
                val hu: String? = null,
                @b_2("hy")
                val hy: String? = null,
                @b_2("id")
                val id: String? = null,
                @b_2("it")
                val it: String? = null,
                @b_2("iw")
                val iw: String? = null,
                @b_2("ja")
                val ja: String? = null,
                @b_2("ka")
                val ka: String? = null,
                @b_2("kk")
                val kk: String? = null,
                @b_2("kn")
                val kn: String? = null,
                @b_2("ko")
                val ko: String? = null,
                @b_2("ml")
                val ml: String? = null,
                @b_2("mr")
                val mr: String? = null,
                @b_2("nb")
                val nb: String? = null,
                @b_2("nl")
                val nl: String? = null,
                @b_2("or")
                val or: String? = null,
                @b_2("pa")
                val pa: String? = null,
                @b_2("pl")
                val pl: String? = null,
                @b_2("pt")
                val pt: String? = null,
                @b_2("pt_br")
                val ptBr: String? = null,
                @b_2("ro")
                val ro: String? = null,
                @b_2("ru")
                val ru: String? = null,
                @b_2("sk")
                val sk: String? = null,
                @b_2("sl")
                val sl: String? = null,
                @b_2("sv")
                val sv: String? = null,
                @b_2("ta")
                val ta: String? = null,
                @b_2("te")
                val te: String? = null,
                @b_2("th")
                val th: String? = null,
                @b_2("tr")
                val tr: String? = null,
                @b_2("uk")
                val uk: String? = null,
                @b_2("uz")
                val uz: String? = null,
                @b_2("vi")
                val vi: String? = null,
                @b_2("zh")
                val zh: String? = null,
                @b_2("zh_tw")
                val zhTw: String? = null
            )

        }
    }


    // type parses into RecordingType; an unrecognized string yields null, which
    // isAudioCallRecordingEnabled treats as no audio recording.
    @Keep
    data class Recording(
        @b_2("call_consent_message") val callConsentMessage: String?,
        @b_2("screenshare_consent_message") val screenshareConsentMessage: String?,
        @b_2("type") val type: RecordingType?
    )

    // onlineHeaderText and onlineText are private, with plain getters below. widget points to
    // Widget, which can itself carry an OnlineContent, so the JSON may nest these two types inside
    // each other.
    @Keep
    data class OnlineContent(
        @b_2("action") val action:String?,
        @b_2("header") val header:String?,
        @b_2("sub_header") val subHeader:String?,
        @JsonKey("preview_image_colour")
        val previewImageColour: String?,
        @JsonKey("preview_image_location")
        val previewImageLocation: String?,
        @JsonKey("widget")
        val widget: Widget?,
        @JsonKey("online_header_text")
        private val onlineHeaderText: String? = null,
        @JsonKey("online_text")
        private val onlineText: String? = null
    ) {
        /**
         * Returns the parsed value unchanged, or null when online_header_text was absent.
         */
        fun getOnlineHeaderText(): String? {
            return onlineHeaderText
        }

        /**
         * Returns the parsed value unchanged, or null when online_text was absent.
         */
        fun getOnlineText(): String? {
            return onlineText
        }
    }

    /**
     * Bean class with all the attributes of Channel's offline_content property in json
     */
    @Keep
    data class OfflineContent(
        @b_2("action") val action:String?,
        @b_2("header") val header:String?,
        @b_2("sub_header") val subHeader:String?,
        @JsonKey("sign_in_text")
        val signInText: String?,
        @JsonKey("offline_header_text")
        private val offlineHeaderText: String? = null,
        @JsonKey("offline_text")
        private val offlineText: String? = null,
        @JsonKey("offline_form")
        private val offlineForm: Boolean? = null,
        @JsonKey("offline_form_offline_text")
        private val offlineFormOfflineText: String? = null,
        @JsonKey("offline_form_success_text")
        private val offlineFormSuccessText: String? = null,
        @JsonKey("offline_form_custom_fields")
        private val formFields: List<Field>? = null,
        @JsonKey("offline_form_locale")
        private val locale: String? = null
    ) {
        /**
         * Returns the parsed value unchanged, or null when offline_header_text was absent.
         */
        fun getOfflineHeaderText(): String? {
            return offlineHeaderText
        }

        /**
         * Returns the parsed value unchanged, or null when offline_text was absent.
         */
        fun getOfflineText(): String? {
            return offlineText
        }

        /**
         * Returns null, not false, when offline_form is absent, so each caller chooses its own
         * default.
         */
        fun showOfflineForm(): Boolean? {
            return offlineForm
        }

        /**
         * Returns the parsed text as is, or null when its key was absent.
         */
        fun getOfflineFormOfflineText(): String? {
            return offlineFormOfflineText
        }

        /**
         * Returns the parsed text as is, or null when its key was absent.
         */
        fun getOfflineFormSuccessText(): String? {
            return offlineFormSuccessText
        }

        /**
         * Returns the parsed list itself, or null when offline_form_custom_fields is absent; it is
         * not an empty list in that case.
         */
        fun getFormFields(): List<Field>? {
            return formFields
        }

        /**
         * Returns the locale string from offline_form_locale unchanged.
         */
        fun getLocale(): String? {
            return locale
        }

        // One custom field of the offline form; no code reads its contents.
        @Keep
        class Field
    }

    // Privacy settings as Ints, policy links as plain strings, the GDPR flag, and
    // longlastingcookiettl as a string. audioCall is a String filled from audio_call or audiocall,
    // whichever is read later when both appear.
    @Keep
    data class PortalConfig(
            @b_2("chatprivacyconfig") val chatprivacyconfig:Int?,
            @b_2("chatprivacypolicyurl") val chatprivacypolicyurl:String?,
            @b_2("isgdprenabled") val isgdprenabled:Boolean?,
            @b_2("longlastingcookiettl") val longlastingcookiettl:String?,
            @b_2("name") val name:String?,
            @b_2("trackingprivacyconfig") val trackingprivacyconfig:Int?,
            @b_2("trackingprivacypolicyurl") val trackingprivacypolicyurl:String?,
            @b_2(value = "audio_call", alternate = ["audiocall"]) val audioCall:String?
    )

    // departments is kept as a raw Gson JsonElement, so an array, an object or a primitive all
    // parse, and reading it is left to the caller; useChatDepartments is a plain flag.
    @Keep
    data class Resource(
        @b_2("departments") val departments: com.google.gson.JsonElement?,
        @b_2("use_chat_departments") val useChatDepartments: Boolean?
    )

    // What a call recording covers, as the channel's recording.type gives it.
    @Keep
    enum class RecordingType {
        /**
         * The b_2 names are the strings Gson matches when reading and writes when serializing; a
         * string matching none of them reads as null.
         */
        @b_2("audio_call") AudioCall,
        @b_2("screen_share") ScreenShare,
        @b_2("audio_call_and_screen_share") AudioCallAndScreenShare
    }

    // Inside Widget, Float names the nested class below, not kotlin.Float, so the float property
    // holds the object under the float key; code in this class that needs the number type must
    // write kotlin.Float. offlineContent and onlineContent reuse Channel's content types.
    @Keep
    data class Widget(
        @JsonKey("app_name")
        val appName: String?,
        @JsonKey("button")
        val button: Button?,
        @JsonKey("code")
        val code: String?,
        @JsonKey("float")
        val float: Float?,
        @JsonKey("offline_content")
        val offlineContent: OfflineContent?,
        @JsonKey("online_content")
        val onlineContent: OnlineContent?,
        @JsonKey("widget_type")
        val widgetType: String?
    ) {
        /**
         * Button settings: colour, the custom sticker object, the hide flags, modifiedTime as a
         * string, the sticker name and the image colour and location strings.
         */
        @Keep
        data class Button(
            @JsonKey("color")
            val color: String?,
            @JsonKey("custom_sticker")
            val customSticker: CustomSticker?,
            @JsonKey("hide_in_mobile_device")
            val hideInMobileDevice: Boolean?,
            @JsonKey("hide_when_offline")
            val hideWhenOffline: Boolean?,
            @JsonKey("modified_time")
            val modifiedTime: String?,
            @JsonKey("sticker")
            val sticker: String?,
            @JsonKey("image_colour")
            val imageColour: String?,
            @JsonKey("image_location")
            val imageLocation: String?
        ) {
            /**
             * An enabled flag plus separate offline and online sticker entries; a separate type
             * from Float.CustomSticker, though the shape matches.
             */
            @Keep
            data class CustomSticker(
                @JsonKey("enabled")
                val enabled: Boolean?,
                @JsonKey("offline")
                val offline: Offline?,
                @JsonKey("online")
                val online: Online?
            ) {

                /**
                 * Offline sticker file data: file name, id, preview and upload flags and the url
                 * string.
                 */
                @Keep
                data class Offline(
                    @JsonKey("file_name")
                    val fileName: String?,
                    @JsonKey("id")
                    val id : String?,
                    @JsonKey("is_preview")
                    val isPreview : Boolean?,
                    @JsonKey("uploaded")
                    val uploaded : Boolean?,
                    @JsonKey("url")
                    val url: String?,
                )

                /**
                 * Online sticker file data with the same keys as Offline but a separate type.
                 */
                @Keep
                data class Online(
                    @JsonKey("file_name")
                    val fileName: String?,
                    @JsonKey("id")
                    val id : String?,
                    @JsonKey("is_preview")
                    val isPreview : Boolean?,
                    @JsonKey("uploaded")
                    val uploaded : Boolean?,
                    @JsonKey("url")
                    val url: String?,
                )
            }
        }

        /**
         * Mixes SerializedName and JsonKey, the same annotation under two names. interval is a
         * String rather than a number, and playStoreLink is a plain string; gravatar uses the
         * Gravatar type below.
         */
        @Keep
        data class Float(
            @SerializedName("color") val color: String?,
            @SerializedName("custom_sticker") val customSticker: CustomSticker?,
            @SerializedName("draggable") val draggable: Boolean?,
            @SerializedName("gravatar") val gravatar: Gravatar?,
            @SerializedName("hide_in_mobile_device") val hideInMobileDevice: Boolean?,
            @SerializedName("hide_tooltip") val hideTooltip: Boolean?,
            @SerializedName("hide_when_offline") val hideWhenOffline: Boolean?,
            @SerializedName("modified_time") val modifiedTime: String?,
            @SerializedName("position") val position: String?,
            @SerializedName("show_company_logo") val showCompanyLogo: Boolean?,
            @SerializedName("sticker") val sticker: String?,
            @JsonKey("enabled")
            val enabled: Boolean?,
            @JsonKey("allow_download_app_prompt")
            val allowDownloadAppPrompt: Boolean?,
            @JsonKey("download_message_content")
            val downloadMessageContent: String?,
            @JsonKey("interval")
            val interval: String?,
            @JsonKey("play_store_link")
            val playStoreLink: String?
        ) {
            /**
             * An enabled flag plus offline and online entries; separate from Button.CustomSticker
             * despite the matching shape.
             */
            @Keep
            data class CustomSticker(
                @SerializedName("enabled") val enabled: Boolean?,
                @SerializedName("offline") val offline: Offline?,
                @SerializedName("online") val online: Online?
            ) {
                /**
                 * Offline sticker file data: file name, id, preview and upload flags and the url.
                 */
                @Keep
                data class Offline(
                    @SerializedName("file_name") val fileName: String?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("is_preview") val isPreview: Boolean?,
                    @SerializedName("uploaded") val uploaded: Boolean?,
                    @SerializedName("url") val url: String?
                )

                /**
                 * Online sticker file data with the same keys as Offline.
                 */
                @Keep
                data class Online(
                    @SerializedName("file_name") val fileName: String?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("is_preview") val isPreview: Boolean?,
                    @SerializedName("uploaded") val uploaded: Boolean?,
                    @SerializedName("url") val url: String?
                )
            }

            /**
             * An enabled flag, file name, id, preview flag and url for the gravatar object.
             */
            @Keep
            data class Gravatar(
                @SerializedName("enabled") val enabled: Boolean?,
                @SerializedName("file_name") val fileName: String?,
                @SerializedName("id") val id: String?,
                @SerializedName("is_preview") val isPreview: Boolean?,
                @SerializedName("url") val url: String?
            )
        }
    }

    // One Int per key for android, emailsignature, ios and website; a missing key stays null, not
    // 0.
    @Keep
    data class WaitingTimeConfig(
        @JsonKey("android")
        val android: Int?,
        @JsonKey("emailsignature")
        val emailsignature: Int?,
        @JsonKey("ios")
        val ios: Int?,
        @JsonKey("website")
        val website: Int?
    )

    // Default text, the mandatory flag and the placeholder text, read from default_text, mandatory
    // and place_holder.
    @Keep
    data class VisitorQuestion(
        @JsonKey("default_text")
        val defaultText: String?,
        @JsonKey("mandatory")
        val mandatory: Boolean?,
        @JsonKey("place_holder")
        val placeHolder: String?
    )


    // production is List<Any>, so its elements arrive as Gson's generic values; numbers come back
    // as Doubles, so an element written as 5 reads as 5.0.
    @Keep
    data class TestDevices(
        @JsonKey("production")
        val production: List<Any>?
    )
}
