package com.zoho.livechat.android.modules.conversations.data.local.entities

import com.google.gson.annotations.SerializedName

/** A bot a trigger hands the conversation to. */
data class Bot(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
)
