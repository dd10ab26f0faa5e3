package com.zoho.livechat.android.modules.common.domain.entities

import com.google.gson.annotations.SerializedName

/** The kind of a form question's input card; key is the name the asked questions are recorded under. */
enum class InputCardType(val key: String) {
    @SerializedName("visitor_name") VisitorName("visitor_name"),
    @SerializedName("visitor_email") VisitorEmail("visitor_email"),
    @SerializedName("visitor_phone") VisitorPhone("visitor_phone"),
    @SerializedName("campaign") Campaign("campaign");

    companion object {
        /** The key of a card type, as kept in the set of questions already asked in a conversation. */
        @JvmStatic
        fun getKey(type: InputCardType): String = type.key
    }
}
