package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class Channel(
    @field:JsonKey("appname") private val appName: String?,
    @field:JsonKey("enabled") private val enabled: Boolean?) {

    @Keep
    class Resources(
        @field:JsonKey("app_name") private val appName: String?,
        @field:JsonKey("article") private val article: Article?,
        @field:JsonKey("code") private val code: String?,
        @field:JsonKey("faq") private val faq: Faq?
    ) {
        /**
         * Reordering or adding fields here changes every hash value.
         */
        override fun hashCode(): Int {
            // Fields are folded in declaration order with multiplier 31, and a null field counts
            // as 0. With only faq set and its hash 5, the result is 5. With only code set, its
            // hash is multiplied by 31 once.
            return (((((appName?.hashCode() ?: 0) * 31) + (article?.hashCode() ?: 0)) * 31) + (code?.hashCode() ?: 0)) * 31 + (faq?.hashCode() ?: 0)
        }

        /**
         * Private fields are otherwise invisible, so this is the only readable dump. Nested values
         * print through their own toString.
         */
        override fun toString(): String {
            return "Resources(appName=$appName, article=$article, code=$code, faq=$faq)"
        }

        /**
         * Being a data class, its equality and hash cover all eight fields.
         */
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
             * Holds one nullable title per language code. Keys such as "fa_IR", "pt_br" and
             * "zh_tw" differ from their property names, so renaming a property must keep its
             * JsonKey string.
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
    }
}
