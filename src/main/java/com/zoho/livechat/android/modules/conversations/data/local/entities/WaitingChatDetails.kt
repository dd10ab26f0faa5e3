package com.zoho.livechat.android.modules.conversations.data.local.entities

/**
 * A triggered conversation waiting to start: who will attend it (a bot or a person), the chat it
 * belongs to, and its department.
 */
data class WaitingChatDetails @JvmOverloads constructor(
    val attenderId: String?,
    val attenderName: String?,
    val isHumanAttender: Boolean,
    val visitorChatId: String? = null,
    val departmentName: String? = null,
    val isIntelligentTrigger: Boolean = false,
)
