package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
internal class Channel(
    @JsonKey("appname")
    val appName: String?,
    @JsonKey("enabled")
    val enabled: Boolean?,
    @JsonKey("language")
    val language: String?,
    @JsonKey("offline_content")
    val offlineContent: OfflineContent?,
    @JsonKey("online_content")
    val onlineContent: OnlineContent?,
    @JsonKey("widget_type")
    val widgetType: String?
) {
    /**
     * Used at the channel level and again inside Widget, which holds its own OnlineContent. The
     * nesting can therefore repeat as deep as the JSON goes, and each copy is parsed separately.
     */
    @Keep
    internal data class OnlineContent(
        @JsonKey("preview_image_colour")
        val previewImageColour: String?,
        @JsonKey("preview_image_location")
        val previewImageLocation: String?,
        @JsonKey("widget")
        val widget: Widget?
    )

    @Keep
    internal data class OfflineContent(
        @JsonKey("sign_in_text")
        val signInText: String?
    )

    @Keep
    internal data class Widget(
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
        @Keep
        internal data class Button(
            @JsonKey("image_colour")
            val imageColour: String?,
            @JsonKey("image_location")
            val imageLocation: String?
        )

        /**
         * Inside Widget this nested class shadows kotlin.Float, so the Widget field keyed "float"
         * holds this object, not a number. Its interval arrives as a string and is not parsed
         * here.
         */
        @Keep
        internal data class Float(
            @JsonKey("allow_download_app_prompt")
            val allowDownloadAppPrompt: Boolean?,
            @JsonKey("download_message_content")
            val downloadMessageContent: String?,
            @JsonKey("interval")
            val interval: String?,
            @JsonKey("play_store_link")
            val playStoreLink: String?
        )
    }

    @Keep
    internal data class Resources(
        @JsonKey("code")
        val code: String?,
        @JsonKey("faq")
        val faq: Faq?
    ) {
        @Keep
        internal data class Faq(
            @JsonKey("enabled")
            val enabled: Boolean?,
            @JsonKey("custom_title")
            val customTitle: CustomTitle?,
            @JsonKey("default_language")
            val defaultLanguage: DefaultLanguage?
        ) {
            /**
             * One nullable title per language key. The JSON keys mix forms such as "fa_IR",
             * "pt_br" and "zh_tw", and both "he" and "iw" are mapped because java.util.Locale has
             * reported Hebrew as "iw". A lookup from a Locale must therefore match these exact
             * keys.
             */
            @Keep
            internal data class CustomTitle(
                @JsonKey("ar")
                val ar: String?,
                @JsonKey("bg")
                val bg: String?,
                @JsonKey("bn")
                val bn: String?,
                @JsonKey("ca")
                val ca: String?,
                @JsonKey("cs")
                val cs: String?,
                @JsonKey("da")
                val da: String?,
                @JsonKey("de")
                val de: String?,
                @JsonKey("el")
                val el: String?,
                @JsonKey("en")
                val en: String?,
                @JsonKey("es")
                val es: String?,
                @JsonKey("fa_IR")
                val faIR: String?,
                @JsonKey("fi")
                val fi: String?,
                @JsonKey("fil")
                val fil: String?,
                @JsonKey("fr")
                val fr: String?,
                @JsonKey("ga")
                val ga: String?,
                @JsonKey("gu")
                val gu: String?,
                @JsonKey("he")
                val he: String?,
                @JsonKey("hi")
                val hi: String?,
                @JsonKey("hr")
                val hr: String?,
                @JsonKey("hu")
                val hu: String?,
                @JsonKey("hy")
                val hy: String?,
                @JsonKey("id")
                val id: String?,
                @JsonKey("it")
                val it: String?,
                @JsonKey("iw")
                val iw: String?,
                @JsonKey("ja")
                val ja: String?,
                @JsonKey("ka")
                val ka: String?,
                @JsonKey("kk")
                val kk: String?,
                @JsonKey("kn")
                val kn: String?,
                @JsonKey("ko")
                val ko: String?,
                @JsonKey("ml")
                val ml: String?,
                @JsonKey("mr")
                val mr: String?,
                @JsonKey("nb")
                val nb: String?,
                @JsonKey("nl")
                val nl: String?,
                @JsonKey("or")
                val or: String?,
                @JsonKey("pa")
                val pa: String?,
                @JsonKey("pl")
                val pl: String?,
                @JsonKey("pt")
                val pt: String?,
                @JsonKey("pt_br")
                val ptBr: String?,
                @JsonKey("ro")
                val ro: String?,
                @JsonKey("ru")
                val ru: String?,
                @JsonKey("sk")
                val sk: String?,
                @JsonKey("sl")
                val sl: String?,
                @JsonKey("sv")
                val sv: String?,
                @JsonKey("ta")
                val ta: String?,
                @JsonKey("te")
                val te: String?,
                @JsonKey("th")
                val th: String?,
                @JsonKey("tr")
                val tr: String?,
                @JsonKey("uk")
                val uk: String?,
                @JsonKey("uz")
                val uz: String?,
                @JsonKey("vi")
                val vi: String?,
                @JsonKey("zh")
                val zh: String?,
                @JsonKey("zh_tw")
                val zhTw: String?
            )

            /**
             * enabled is nullable, so callers must choose what null means.
             */
            @Keep
            internal data class DefaultLanguage(
                @JsonKey("code")
                val code: String?,
                @JsonKey("enabled")
                val enabled: Boolean?
            )
        }
    }

    /**
     * Holds one value per platform key. An absent key gives null, not zero.
     */
    @Keep
    internal data class WaitingTimeConfig(
        @JsonKey("android")
        val android: Int?,
        @JsonKey("emailsignature")
        val emailsignature: Int?,
        @JsonKey("ios")
        val ios: Int?,
        @JsonKey("website")
        val website: Int?
    )

    /**
     * mandatory is nullable, so a missing key is neither true nor false.
     */
    @Keep
    internal data class VisitorQuestion(
        @JsonKey("default_text")
        val defaultText: String?,
        @JsonKey("mandatory")
        val mandatory: Boolean?,
        @JsonKey("place_holder")
        val placeHolder: String?
    )


    /**
     * The list elements are typed Any, so callers must check each element's type before using it.
     */
    @Keep
    internal data class TestDevices(
        @JsonKey("production")
        val production: List<Any>?
    )
}
