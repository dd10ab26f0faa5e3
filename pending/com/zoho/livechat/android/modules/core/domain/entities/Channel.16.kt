package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so a missing JSON key leaves it null rather than failing
 * construction.
 */
@Keep
class Channel(
    @JsonKey("appname")
    private val appName: String? = null,
    @JsonKey("widget_type")
    private val widgetType: String? = null,
    @JsonKey("enabled")
    private val enabled: Boolean? = null,
    @JsonKey("hide_when_offline")
    private val hideWhenOffline: Boolean? = null,
    @JsonKey("online_content")
    private val onlineContent: OnlineContent? = null,
    @JsonKey("offline_content")
    private val offlineContent: OfflineContent? = null,
    @JsonKey("color")
    private val color: String? = null,
    @JsonKey("modified_time")
    private val modifiedTime: String? = null
) {
    /**
     * Bean class with all the attributes of Channel's online_content property in json
     */
    @Keep
    class OnlineContent(
        @JsonKey("online_header_text")
        private val onlineHeaderText: String? = null,
        @JsonKey("online_text")
        private val onlineText: String? = null
    ) {
        fun getOnlineHeaderText(): String? {
            return onlineHeaderText
        }

        fun getOnlineText(): String? {
            return onlineText
        }

        /**
         * Two OnlineContent objects are equal when both texts match, with null equal only to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnlineContent) return false

            return onlineHeaderText == other.onlineHeaderText &&
                    onlineText == other.onlineText
        }

        /**
         * Must stay in step with equals: a field added to one must be added to the other. Nulls
         * count as 0, so (null, null) hashes to 0, and ("a", null) hashes to 31 * "a".hashCode().
         */
        override fun hashCode(): Int {
            var result = onlineHeaderText?.hashCode() ?: 0
            result = 31 * result + (onlineText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnlineContent(onlineHeaderText=$onlineHeaderText, onlineText=$onlineText)"
        }
    }

    /**
     * Bean class with all the attributes of Channel's offline_content property in json
     */
    @Keep
    class OfflineContent(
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
        fun getOfflineHeaderText(): String? {
            return offlineHeaderText
        }

        fun getOfflineText(): String? {
            return offlineText
        }

        /**
         * Returns null when offline_form is absent, which is distinct from false. Callers must
         * choose how to treat null.
         */
        fun showOfflineForm(): Boolean? {
            return offlineForm
        }

        fun getOfflineFormOfflineText(): String? {
            return offlineFormOfflineText
        }

        fun getOfflineFormSuccessText(): String? {
            return offlineFormSuccessText
        }

        fun getFormFields(): List<Field>? {
            return formFields
        }

        fun getLocale(): String? {
            return locale
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfflineContent) return false

            return offlineHeaderText == other.offlineHeaderText &&
                    offlineText == other.offlineText &&
                    offlineForm == other.offlineForm &&
                    offlineFormOfflineText == other.offlineFormOfflineText &&
                    offlineFormSuccessText == other.offlineFormSuccessText &&
                    formFields == other.formFields &&
                    locale == other.locale
        }

        /**
         * Each field is folded in as 31 * result + hash, in the same order equals compares them.
         * Reordering the lines changes the value, though equal objects still get equal hashes.
         */
        override fun hashCode(): Int {
            var result = offlineHeaderText?.hashCode() ?: 0
            result = 31 * result + (offlineText?.hashCode() ?: 0)
            result = 31 * result + (offlineForm?.hashCode() ?: 0)
            result = 31 * result + (offlineFormOfflineText?.hashCode() ?: 0)
            result = 31 * result + (offlineFormSuccessText?.hashCode() ?: 0)
            // List hashing depends on element order and on each Field's hashCode. Equals above
            // likewise compares the lists element by element in order.
            result = 31 * result + (formFields?.hashCode() ?: 0)
            result = 31 * result + (locale?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OfflineContent(offlineHeaderText=$offlineHeaderText, offlineText=$offlineText, offlineForm=$offlineForm, offlineFormOfflineText=$offlineFormOfflineText, offlineFormSuccessText=$offlineFormSuccessText, formFields=$formFields, locale=$locale)"
        }
    }

    /**
     * Data class equality and hashCode for Widget call the hand-written equals and hashCode of
     * OnlineContent and OfflineContent. Changing those changes Widget comparisons.
     */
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
        ) {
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
                 * Online has the same fields, but generated equals checks the class. An Offline
                 * never equals an Online with identical values.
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
         * Inside Widget this nested class shadows kotlin.Float, so Widget's float property holds
         * this object and not a number. A numeric field added in Widget must be written as
         * kotlin.Float.
         */
        @Keep
        data class Float(
            @JsonKey("color")
            val color: String?,
            @JsonKey("modified_time")
            val modifiedTime: String?,
            @JsonKey("enabled")
            val enabled: Boolean?,
            @JsonKey("hide_when_offline")
            val hideWhenOffline: Boolean?
        )
    }
}
