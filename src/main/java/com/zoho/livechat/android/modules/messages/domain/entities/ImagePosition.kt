package com.zoho.livechat.android.modules.messages.domain.entities

import com.google.gson.annotations.SerializedName

/** How a card's image fills its frame. */
enum class ImagePosition {
    @SerializedName("fit") Fit,
    @SerializedName("fill") Fill,
}
