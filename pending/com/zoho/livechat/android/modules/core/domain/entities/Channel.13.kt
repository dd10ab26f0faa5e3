package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Channel itself holds only enabled and language. Chat and Resources are nested types, not fields,
 * so a Channel instance carries no chat or resource data.
 */
@Keep
class Channel {
    @b_2("enabled")
    private val enabled: Boolean? = null

    @b_2("language")
    private val language: String? = null
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor. Adding a
     * parameter without a default would remove that constructor.
     */
    @Keep
    data class Chat(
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

        )
    /**
     * Resources holds only code. Article and Faq are nested types, not properties of it.
     */
    @Keep
    class Resources {
        @b_2("code")
        private val code: String? = null
        // Article's only property is enabled. CustomTitle and DefaultLanguage are nested types,
        // not fields of Article.
        @Keep
        data class Article(
            @b_2("enabled")
            private val enabled: Boolean? = null
        ) {
            /**
             * Titles keyed by language code. Both "he" and "iw" exist because "iw" is the legacy
             * ISO 639 code for Hebrew that older Java Locale still returns, so keep both when
             * editing. Key spelling is mixed ("fa_IR" next to "pt_br" and "zh_tw"), so match each
             * key exactly as written.
             */
            @Keep
            data class CustomTitle(
                @b_2("ar")
                val ar: String?,

                @b_2("bg")
                val bg: String?,

                @b_2("bn")
                val bn: String?,

                @b_2("ca")
                val ca: String?,

                @b_2("cs")
                val cs: String?,

                @b_2("da")
                val da: String?,

                @b_2("de")
                val de: String?,

                @b_2("el")
                val el: String?,

                @b_2("en")
                val en: String?,

                @b_2("es")
                val es: String?,

                @b_2("fa_IR")
                val faIR: String?,

                @b_2("fi")
                val fi: String?,

                @b_2("fil")
                val fil: String?,

                @b_2("fr")
                val fr: String?,

                @b_2("ga")
                val ga: String?,

                @b_2("gu")
                val gu: String?,

                @b_2("he")
                val he: String?,

                @b_2("hi")
                val hi: String?,

                @b_2("hr")
                val hr: String?,

                @b_2("hu")
                val hu: String?,

                @b_2("hy")
                val hy: String?,

                @b_2("id")
                val id: String?,

                @b_2("it")
                val it: String?,

                @b_2("iw")
                val iw: String?,

                @b_2("ja")
                val ja: String?,

                @b_2("ka")
                val ka: String?,

                @b_2("kk")
                val kk: String?,

                @b_2("kn")
                val kn: String?,

                @b_2("ko")
                val ko: String?,

                @b_2("ml")
                val ml: String?,

                @b_2("mr")
                val mr: String?,

                @b_2("nb")
                val nb: String?,

                @b_2("nl")
                val nl: String?,

                @b_2("or")
                val or: String?,

                @b_2("pa")
                val pa: String?,

                @b_2("pl")
                val pl: String?,

                @b_2("pt")
                val pt: String?,

                @b_2("pt_br")
                val ptBr: String?,

                @b_2("ro")
                val ro: String?,

                @b_2("ru")
                val ru: String?,

                @b_2("sk")
                val sk: String?,

                @b_2("sl")
                val sl: String?,

                @b_2("sv")
                val sv: String?,

                @b_2("ta")
                val ta: String?,

                @b_2("te")
                val te: String?,

                @b_2("th")
                val th: String?,

                @b_2("tr")
                val tr: String?,

                @b_2("uk")
                val uk: String?,

                @b_2("uz")
                val uz: String?,

                @b_2("vi")
                val vi: String?,

                @b_2("zh")
                val zh: String?,

                @b_2("zh_tw")
                val zhTw: String?
            )

            /**
             * Unlike Chat, these parameters have no defaults, so there is no no-argument
             * constructor. Both values can still be null.
             */
            @Keep
            data class DefaultLanguage(
                @b_2("code")
                val code: String?,

                @b_2("enabled")
                val enabled: Boolean?
            )
        }
        @Keep
        data class Faq(
            @b_2("allow_likes")
            val allowLikes: Boolean?,

            @b_2("categorial_view")
            val categorialView: Boolean?,

            @b_2("custom_title")
            val customTitle: CustomTitle?,

            @b_2("default_language")
            val defaultLanguage: DefaultLanguage?,

            @b_2("enabled")
            val enabled: Boolean?,

            @b_2("merge_department")
            val mergeDepartment: Boolean?,

            @b_2("show_creator_image")
            val showCreatorImage: Boolean?,

            @b_2("sort_type")
            val sortType: String?
        )
    }
}
