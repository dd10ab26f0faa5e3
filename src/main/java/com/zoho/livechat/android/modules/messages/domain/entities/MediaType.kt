package com.zoho.livechat.android.modules.messages.domain.entities

import com.google.gson.annotations.SerializedName

/** The kind of call an info message's media part reports (`c_2` is the name the info rows' formatter reads it by). */
enum class c_2 {
    @SerializedName("audio") Audio,
    @SerializedName("screen_share") ScreenShare,
    @SerializedName("screen_share_request") ScreenShareRequest,
}

typealias MediaType = c_2
