package com.zoho.livechat.android.modules.calls.data.model

import com.google.gson.annotations.SerializedName

/** A call's media as the chat server sends it on a call conversation: its id, status and the last operation. */
data class MediaResponse(
    @SerializedName("id") val mediaId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("operation") val operation: Operation? = null,
    /** The call's conversation (given where the media comes alone, as in a call's push). */
    @SerializedName("conversation_id") val conversationId: String? = null
) {
    enum class Operation {
        /** The call waits in the operators' queue. */
        @SerializedName("queue") Queue
    }
}
