package com.zoho.livechat.android.modules.conversations.domain.entities

/** The outcome of leaving a message: the chat id the server gave it (or the local one), and whether it was taken. */
data class LeaveMessageResponse(val chatId: String?, val isSuccess: Boolean)
