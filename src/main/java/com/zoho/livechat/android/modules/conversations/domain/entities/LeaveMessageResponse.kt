package com.zoho.livechat.android.modules.conversations.domain.entities

/** The outcome of leaving a message: the chat it was left in and whether the server took it. */
data class LeaveMessageResponse(
    val chatId: String?,
    val isSuccess: Boolean,
)
