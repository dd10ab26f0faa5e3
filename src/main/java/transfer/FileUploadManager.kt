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
     * header) into the SDK's cache as [fileName] ([size] bytes expected), on a worker thread, and
     * keeps the file in the message's extras; the message counts as downloading until the file is
     * written (or the download fails or is cancelled).
     */
    fun startTransfer(chatId: String?, messageId: String?, request: upload.UploadCallback?, fileName: String?, size: Long?) {
        val id = messageId ?: return
        val url = request?.url ?: return
        synchronized(activeDownloads) {
            if (id in activeDownloads) return
            activeDownloads.add(id)
        }
        Thread {
            val target = audio.playback.ChatFileManager.getFileFromDisk(fileName ?: id)
            val part = java.io.File(target.path + ".part")
            try {
                network.HttpClient.openConnection(url.toHttpUrl().newBuilder(), false, false).inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0 || !isDownloading(id)) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
                if (isDownloading(id) && part.renameTo(target)) recordFile(id, target) else part.delete()
            } catch (e: Exception) {
                part.delete()
                com.zoho.livechat.android.utils.LiveChatUtil.log(e)
            } finally {
                synchronized(activeDownloads) { activeDownloads.remove(id) }
            }
        }.start()
    }

    /**
     * Keeps the downloaded [file] in the message's extras (path, name, size and, for audio, its
     * duration), so its row offers to open or play it.
     */
    private fun recordFile(messageId: String, file: java.io.File) {
        var duration = 0L
        try {
            val retriever = android.media.MediaMetadataRetriever()
            retriever.setDataSource(file.path)
            duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            retriever.release()
        } catch (e: Exception) {
            // not a media file: no duration
        }
        val extras = com.zoho.livechat.android.modules.messages.domain.entities.Message.Extras(
            localFilePath = file.path, localFileName = file.name, localFileSize = file.length(),
            mediaDuration = duration, mediaDurationText = app.chat.cards.AudioMessageViewHolder.formatDuration(duration.toString())
        )
        kotlinx.coroutines.runBlocking { messagesdata.ChatRepository.getInstance().updateMessageExtras(messageId, extras) }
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
