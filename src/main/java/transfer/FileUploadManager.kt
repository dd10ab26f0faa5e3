package transfer

import kotlinx.coroutines.Job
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

    companion object {
        private val instance = FileUploadManager()

        /** The coroutine sending each message with a file, keyed "chatId_messageId". */
        @JvmField
        val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()

        @JvmStatic
        fun getInstance(): FileUploadManager = instance
    }
}
