package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
class Channel {
    /**
     * These fields are private and have no accessors, so only code inside Channel can read them.
     */
    @b_2("modifier")
    private val modifier: Modifier? = null

    @b_2("notifications")
    private val notifications: Notifications? = null

    /**
     * Null here is distinct from false, so callers must decide how to treat an absent value.
     */
    @b_2("enabled")
    private val enabled: Boolean? = null

    @Keep
    data class JwtAuthentication(
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("secret_key")
        val secretKey: String?
    )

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

    @Keep
    data class MessageActions(
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("operator")
        val operator: Operator?,
        @b_2("visitor")
        val visitor: Visitor?
    ) {

        /**
         * Operator has the same fields as Visitor, but the two are distinct types and not
         * interchangeable.
         */
        @Keep
        data class Operator(
            @b_2("delete")
            val delete: Boolean?,
            @b_2("edit")
            val edit: Boolean?
        )

        @Keep
        data class Visitor(
            @b_2("delete")
            val delete: Boolean?,
            @b_2("edit")
            val edit: Boolean?
        )

    }

    @Keep
    data class MissedChatEnd(
        @b_2("duration")
        val duration: String?,
        @b_2("enabled")
        val enabled: Boolean?
    )


    @Keep
    data class Modifier(
        @b_2("id")
        val id: String?,
        @b_2("name")
        val name: String?
    )

    @Keep
    data class Notifications(
        @b_2("enabled")
        val enabled: Boolean?
    )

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

        @Keep
        data class ButtonText(
            @b_2("text1")
            val text1: String?,
            @b_2("text2")
            val text2: String?
        )

    }


}
