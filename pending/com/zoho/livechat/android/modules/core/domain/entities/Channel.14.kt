package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Channel(
    @b_2("enabled")
    val enabled: Boolean? = null
) {
    /**
     * Resources has no members of its own; it only groups Faq, giving the nested name
     * Channel.Resources.Faq.
     */
    @Keep
    class Resources {
        /**
         * Each flag is Boolean? rather than Boolean, so an absent setting stays null. Callers must
         * pick their own default instead of reading null as false. sortType is a free string, not
         * checked against any fixed set of values.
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
             * One nullable title per language tag, and any tag may be null. "he" and "iw" are both
             * codes for Hebrew yet are separate properties, as are "pt"/"pt_br" and "zh"/"zh_tw".
             * Nothing here fills one from the other.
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

}
