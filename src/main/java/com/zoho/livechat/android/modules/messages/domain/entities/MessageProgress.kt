package com.zoho.livechat.android.modules.messages.domain.entities

/** Upload or download progress of one message's file, in percent. */
data class MessageProgress(val messageId: String, val progress: Int)
