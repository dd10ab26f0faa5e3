package fm

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The body of app.chat.remote.ChatApiRepository's send call. */
data class SendRequest(
    @SerializedName("header") val header: String,
    @SerializedName("widget_code") val widgetCode: String,
    @SerializedName("department_id") val departmentId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("vis_type") val visType: String,
    @SerializedName("question") val question: String,
    @SerializedName("auth") val auth: String,
    @SerializedName("message") val message: String,
    @SerializedName("broadcast_token") val broadcastToken: JsonObject
)

/** The body of app.chat.remote.ChatApiRepository's post call. */
data class PostRequest(
    @SerializedName("action") val action: String,
    @SerializedName("widget_code") val widgetCode: String,
    @SerializedName("department_id") val departmentId: String
)
