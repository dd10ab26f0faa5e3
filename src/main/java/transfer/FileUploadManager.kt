package transfer

import kotlinx.coroutines.Job
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.concurrent.ConcurrentHashMap

/**
 * File transfers of the chat: the running send jobs, so a transfer can be found and cancelled, and
 * the running downloads of attachments, keyed by message id.
 */
class FileUploadManager private constructor() {

    /** The message ids whose attachment is downloading; a download stops once its id leaves. */
    @JvmField
    val activeDownloads = ArrayList<String>()

    /** Whether the attachment of that message is being transferred. */
    fun isUploading(messageId: String?): Boolean = isDownloading(messageId)

    /** Whether the attachment of that message is downloading. */
    fun isDownloading(messageId: String?): Boolean = synchronized(activeDownloads) { messageId in activeDownloads }

    /**
     * Downloads the attachment of the message [messageId] from [request] (with the visitor's
     * header) into the SDK's cache as [fileName] ([size] bytes expected) on a FileDownloadThread,
     * which reports its progress and keeps the file in the message's extras; the message counts as
     * downloading until the file is written (or the download fails or is cancelled).
     */
    fun startTransfer(chatId: String?, messageId: String?, request: upload.UploadCallback?, fileName: String?, size: Long?) {
        val id = messageId ?: return
        val url = request?.url ?: return
        synchronized(activeDownloads) {
            if (id in activeDownloads) return
            activeDownloads.add(id)
        }
        audio.playback.FileDownloadThread().apply {
            this.messageId = fileName ?: id
            this.expectedLength = (size ?: 0L).toDouble()
            this.chatId = chatId
            this.downloadKey = id
            this.request = url.toHttpUrl().newBuilder()
        }.start()
    }

    fun enqueue(chatId: String?, messageId: String?, request: upload.UploadCallback?, fileName: String?, size: Long?) =
        startTransfer(chatId, messageId, request, fileName, size)

    fun upload(chatId: String?, messageId: String?, request: upload.UploadCallback?, fileName: String?, size: Long?) =
        startTransfer(chatId, messageId, request, fileName, size)

    /** Stops the download of that message's attachment. */
    fun cancel(messageId: String?) {
        synchronized(activeDownloads) { activeDownloads.remove(messageId) }
    }

    companion object {
        private val instance = FileUploadManager()

        /** The coroutine sending each message with a file, keyed "chatId_messageId". */
        @JvmField
        val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()

        @JvmStatic
        fun getInstance(): FileUploadManager = instance
    }
}
