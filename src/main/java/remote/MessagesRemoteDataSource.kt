/*
 * Wraps MessagesApi in suspend calls that all go through the private call helper, which turns a
 * Retrofit response or a thrown exception into a SalesIQResponse. The api factory runs inside each
 * request lambda, so every request invokes it again. sendMessages delegates each entry to
 * sendMessage. sendMessage either posts one JSON body or loops over the files, wrapping each in
 * ProgressBody to report upload percentages, and both loops return at the first failed response.
 */
package remote

import app.message.ContentType
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import network.ApiErrors
import network.HttpClient
import network.MessagesApi
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import retrofit2.Response

/**
 * The messages repository's way to the chat server: list, send (text as JSON, files as
 * multipart with upload progress), read receipts and deletion, each answered as a
 * [SalesIQResponse] (a server error keeps its code; no answer at all keeps the exception).
 */
class MessagesRemoteDataSource(private val api: () -> MessagesApi = { HttpClient.create(MessagesApi::class.java) }) {

    /** A transcript page; the response keeps its headers (message_last_modified_time). */
    suspend fun getMessages(
        screenName: String,
        conversationId: String,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        direction: String?,
        messageId: String?
    ): SalesIQResponse<List<MessageResponse>> =
        call { api().getMessages(screenName, conversationId, limit, fromTime, toTime, direction, messageId) }

    suspend fun getMessagesByZldt(screenName: String, zldt: String): SalesIQResponse<List<MessageResponse>> =
        call { api().getMessagesByZldt(screenName, zldt) }

    suspend fun getReconnectDelay(screenName: String, conversationId: String): SalesIQResponse<String> =
        call { api().getReconnectDelay(screenName, conversationId) }

    /** The messages from [startDate] on, at most [dateFrame] of them. */
    suspend fun fetchMessages(
        chatSessionId: String,
        visitorId: String?,
        dateFrame: Int,
        startDate: Long
    ): SalesIQResponse<List<MessageResponse>> =
        getMessages(LiveChatUtil.getScreenName() ?: "", chatSessionId, dateFrame, startDate, null, null, null)

    /**
     * Sends one message: as JSON without files, else one multipart request per file (the text
     * goes with the first). [onProgress] gets (messageId, percent) while a file uploads.
     */
    suspend fun sendMessage(
        screenName: String,
        conversationId: String,
        messageId: String,
        sid: String?,
        utsSid: String?,
        uniqueId: String?,
        text: String?,
        respondedMessage: JsonObject?,
        files: List<File>?,
        fileName: String?,
        uploadFileType: ContentType,
        attachmentType: String?,
        onProgress: (String, Int) -> Unit,
        isEdit: Boolean,
        isReply: Boolean,
        resend: Boolean?
    ): SalesIQResponse<Unit> {
        // A null or empty file list takes the JSON path, so the file name, attachment type and
        // progress callback play no part in it.
        if (files.isNullOrEmpty()) {
            // Optional fields are added only when present, and is_edit and is_reply only when
            // true, so false flags are left out of the body; content_type is the enum name, e.g.
            // ContentType.Text gives "Text".
            val body = JsonObject().apply {
                addProperty("client_message_id", messageId)
                addProperty("message", text)
                uniqueId?.let { addProperty("message_uid", it) }
                respondedMessage?.let { add("responded_message", it) }
                if (isEdit) addProperty("is_edit", true)
                if (isReply) addProperty("is_reply", true)
                resend?.let { addProperty("resend", it) }
                addProperty("content_type", uploadFileType.name)
            }
            return call { api().sendMessage(screenName, conversationId, sid, utsSid, body) }.copy(Unit)
        }
        // The non-empty check above means the loop replaces this value at least once.
        var response: SalesIQResponse<Unit> = SalesIQResponse.c(Unit, null)
        // Every file goes out as form part "file" under the same messageId; a given fileName is
        // used for every part. The media type is null when attachmentType is absent or does not
        // parse.
        files.forEachIndexed { index, file ->
            val part = MultipartBody.Part.createFormData(
                "file", fileName ?: file.name, ProgressBody(file, attachmentType?.toMediaTypeOrNull()) { onProgress(messageId, it) }
            )
            // Only the first request carries the text: with three files and "hi", the first part
            // sends "hi" and the other two send no caption.
            val caption = if (index == 0) text?.toRequestBody(TEXT) else null
            response = call {
                api().sendFileMessage(screenName, conversationId, sid, utsSid, messageId.toRequestBody(TEXT), caption, part)
            }.copy(Unit)
            // Files already uploaded stay sent; the ones after a failure are not attempted.
            if (!response.isSuccess) return response
        }
        return response
    }

    /**
     * Sends several messages as one batch: each message id with its file (null for none), name
     * and type, in order; stops at the first failure. [onProgress] is a (messageId, percent)
     * function or null.
     */
    suspend fun sendMessages(
        screenName: String,
        conversationId: String,
        messageIds: List<String>,
        sid: String?,
        utsSid: String?,
        files: List<File?>,
        fileNames: List<String>,
        fileTypes: List<String>,
        onProgress: Any?
    ): SalesIQResponse<Unit> {
        // Because of type erasure, this cast checks only that the value is a Function2, not its
        // argument types; anything else becomes null and progress simply goes unreported.
        @Suppress("UNCHECKED_CAST")
        val progress = onProgress as? Function2<String, Int, Any?>
        var response: SalesIQResponse<Unit> = SalesIQResponse.c(Unit, null)
        // Entries are matched by index, and getOrNull tolerates shorter lists. A missing file
        // sends a JSON message with null text, and an empty name or type becomes null, so the
        // file's own name is used and no media type is set.
        messageIds.forEachIndexed { index, messageId ->
            val file = files.getOrNull(index)
            response = sendMessage(
                screenName, conversationId, messageId, sid, utsSid, null, null, null,
                file?.let { listOf(it) }, fileNames.getOrNull(index)?.ifEmpty { null }, ContentType.Text,
                fileTypes.getOrNull(index)?.ifEmpty { null }, { id, percent -> progress?.invoke(id, percent) },
                false, false, null
            )
            if (!response.isSuccess) return response
        }
        // With no message ids nothing is sent and the initial value comes back.
        return response
    }

    /** Tells the server the visitor has read the conversation up to [messageId]. */
    suspend fun sendReadReceipt(screenName: String, conversationId: String?, messageId: String): SalesIQResponse<Unit> {
        // A missing conversation id is answered without any request.
        if (conversationId == null) return SalesIQResponse.b(IllegalArgumentException("conversationId must not be null"))
        val body = JsonObject().apply { addProperty("message_id", messageId) }
        return call { api().sendReadReceipt(screenName, conversationId, body) }.copy(Unit)
    }

    suspend fun deleteMessage(screenName: String, conversationId: String, messageId: String): SalesIQResponse<Unit> =
        call { api().deleteMessage(screenName, conversationId, messageId) }.copy(Unit)

    private suspend fun <T> call(request: suspend () -> Response<SalesIQRestResponse<T>>): SalesIQResponse<T> {
        val response = try {
            // Running the request inside try means failures from building the API or from the
            // network both come back as a response instead of propagating.
            request()
        } catch (e: Exception) {
            return SalesIQResponse.b(e)
        }
        val raw = response.raw()
        if (!response.isSuccessful) {
            // On a non-2xx status, ApiErrors supplies the code and message, and the HTTP status is
            // passed alongside them.
            val error = ApiErrors.from(response)
            return SalesIQResponse.a(
                SalesIQResponse.Error(
                    error.exception,
                    SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(error.code, error.message)),
                    raw.code
                ),
                raw.code
            )
        }
        // The body can be null even on success; then data, moreDataAvailable and syncTime are all
        // null.
        val body = response.body()
        // Headers.toMap keeps one value per name (the last one for repeated headers). The final
        // argument is the round trip in milliseconds, e.g. sent at 1000 and received at 1250 gives
        // 250.
        return SalesIQResponse.c(
            body?.data, raw.code, body?.moreDataAvailable, body?.syncTime, raw.headers.toMap(),
            raw.receivedResponseAtMillis - raw.sentRequestAtMillis
        )
    }

    /** A file body that reports how much of it has been written, in percent. */
    private class ProgressBody(
        private val file: File,
        private val type: MediaType?,
        private val onProgress: (Int) -> Unit
    ) : RequestBody() {
        override fun contentType() = type

        /**
         * The file's size is used as the declared length, so it should not change while the upload
         * runs.
         */
        override fun contentLength() = file.length()

        override fun writeTo(sink: BufferedSink) {
            // Floor of 1 avoids dividing by zero; an empty file reads -1 at once and reports no
            // progress.
            val total = file.length().coerceAtLeast(1L)
            var written = 0L
            file.source().use { source ->
                while (true) {
                    // Reads up to 8192 bytes straight into the sink's buffer, and the flush passes
                    // each chunk on before progress is reported. A 20000-byte file reports 40, 81,
                    // then 100.
                    val read = source.read(sink.buffer, 8192L)
                    if (read == -1L) break
                    written += read
                    sink.flush()
                    onProgress((written * 100 / total).toInt())
                }
            }
        }
    }

    companion object {
        /**
         * Media type of the message id and caption parts.
         */
        private val TEXT = "text/plain".toMediaTypeOrNull()
    }
}
