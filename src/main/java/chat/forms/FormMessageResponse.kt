package chat.forms

import com.google.gson.annotations.SerializedName

/**
 * The form's next question as the server sends it after an answer: the sender name, the question
 * text, its meta (a JSON text of [com.zoho.livechat.android.modules.common.domain.entities.Form.Message.Meta])
 * and when it was asked.
 */
data class FormMessageResponse(
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("meta") val meta: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("time") val messageTime: Long? = null,
)
