package com.zoho.livechat.android.modules.messages.domain.entities

/** How far the transcript has been synced: whether more lies below, and whether the top is reached. */
data class MessageSyncData(
    val hasMoreDataAvailableAtBottom: Boolean? = null,
    val isAllMessagesReceivedFromTop: Boolean? = null,
) {
    /** Whether the last sync added messages. */
    var isAdded: Boolean = false
}
