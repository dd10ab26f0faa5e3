package com.zoho.livechat.android.modules.messages.domain.entities

import com.google.gson.annotations.SerializedName

/** The kind of call an info message's media part reports. */
enum class MediaType {
    @SerializedName("audio") Audio,
    @SerializedName("screen_share") ScreenShare,
    @SerializedName("screen_share_request") ScreenShareRequest,
}
