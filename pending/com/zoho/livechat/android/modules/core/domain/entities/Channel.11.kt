package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
class Channel(@b_2("appname") private val appName: String?, @b_2("recording") private val recording: Recording?,@b_2("resource") private val resource: Resource?)

{

    @Keep
    data class NotifyTerms(
        @b_2("banner_content") val bannerContent:String?,
        @b_2("code") val code:Int?,
        @b_2("negative_button_content") val negativeButtonContent:String?,
        @b_2("positive_button_content") val positiveButtonContent:String?,
        @b_2("url") val url:String?
    )

    @Keep
    data class NotifyGoogletranslatorUsage(
        @b_2("code") val code:Int?,
        @b_2("url") val url:String?
    )

    @Keep
    data class Resources(
        @b_2("app_name") val appName:String?,
        @b_2("article") val article: Article?,
        @b_2("code") val code:String?,
        @b_2("faq") val faq: Faq?
    )

    @Keep
    data class Recording(
        @b_2("call_consent_message") val callConsentMessage: String?,
        @b_2("screenshare_consent_message") val screenshareConsentMessage: String?,
        @b_2("type") val type: RecordingType?
    )

    /**
     * OfflineContent has the same fields, but the two are separate types, so one can't be passed
     * where the other is expected.
     */
    @Keep
    data class OnlineContent(
        @b_2("action") val action:String?,
        @b_2("header") val header:String?,
        @b_2("sub_header") val subHeader:String?
    )

    @Keep
    data class OfflineContent(
        @b_2("action") val action:String?,
        @b_2("header") val header:String?,
        @b_2("sub_header") val subHeader:String?
    )

    /**
     * longlastingcookiettl is a String?, not a number. Any use as a duration needs parsing, and
     * that parse can fail.
     */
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

    @Keep
    data class Resource(
        @b_2("departments") val departments: com.google.gson.JsonElement?,
        @b_2("use_chat_departments") val useChatDepartments: Boolean?
    )


}
