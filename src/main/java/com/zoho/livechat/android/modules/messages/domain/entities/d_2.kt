package com.zoho.livechat.android.modules.messages.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * A suggestion offered under a bot's question (a form question's answers): its text, or the
 * string resource that stands for it (the campaign question's yes and no).
 */
@Suppress("ClassName")
data class d_2(
    @SerializedName("string_resource_id") val stringResourceId: Int? = null,
    @SerializedName("text") val text: String? = null,
) {
    fun a(): Int? = stringResourceId

    fun b(): String? = text
}
