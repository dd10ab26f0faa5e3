package com.zoho.livechat.android.modules.conversations.data.remote.entities

import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

/**
 * A conversation as the chat server answers it (start a chat, leave a message, the conversation
 * list). [acknowledgementKey] is the local conversation key (the CONVID of the stored row): the
 * server does not send it, the data source sets it from the request.
 */
data class ConversationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("chat_id") val chatId: String? = null,
    @SerializedName("department_id") val departmentId: String? = null,
    @SerializedName("department_name") val departmentName: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("attender_name") val attenderName: String? = null,
    @SerializedName("created_time") val createdTime: Long? = null,
    @SerializedName("form_completed") val formCompleted: Boolean? = null,
    @SerializedName("acknowledgement_key") val acknowledgementKey: String? = null,
    @SerializedName("type") val type: Type? = null,
    @SerializedName("rchat_id") val wmsChatId: String? = null,
    @SerializedName("reference_id") val referenceId: String? = null,
    @SerializedName("last_modified_time") val lastModifiedTime: Long? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("missed_time") val missedTime: String? = null,
    @SerializedName("queue_type") val queueType: String? = null,
    @SerializedName("module") val module: String? = null,
    @SerializedName("current_position") val currentPosition: Int? = null,
    @SerializedName("average_response_time") val averageResponseTime: Long? = null,
    @SerializedName("chat_status") val chatStatus: ChatStatus? = null,
    @SerializedName("media") val mediaData: MediaResponse? = null
) {
    /** The department as one object, from the flat department_id / department_name. */
    val department: Department? get() = departmentId?.let { Department(it, departmentName) }

    /** The local conversation status the server's status word stands for (0 when unknown). */
    val localStatus: Int
        get() = when (status) {
            "waiting" -> 1
            "open" -> 2
            "missed" -> 3
            "ended" -> 4
            else -> 0
        }

    enum class Type { Chat, Call }

    data class Department(val id: String, val name: String?)

    data class ChatStatus(@SerializedName("state") val state: Int? = null)
}
