/*
 * Measures an image file, builds an image message attachment for it and starts a background
 * upload, or runs FileSizeLimitTask when the file is too large. Dimensions are read before the
 * chat ids are checked, so a chat missing chid, visitorid or rchatid still costs a header decode
 * before returning. The upload is launched, not awaited, and its Job is kept in
 * CallState.uploadJobs under the chat and message id.
 */
package app.chat.messages2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.message.MessageType
import audio.playback.CallState
import audio.playback.ChatFileManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import dispatch.Dispatchers2
import common.TimeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds and triggers upload for a single image attachment.
 *
 * @param timestamp Optional message timestamp. If null, current time (from TimeUtils.now()) is used.
 * @param imageFile The image file to upload.
 * @param chat The current SalesIQChat object; used for identifying chat/visitor/conversation.
 * @param fileName Display file name for the attachment.
 */
internal class ImageAttachmentUploader(
    private val timestamp: Long?,
    private val imageFile: File,
    private val chat: SalesIQChat,
    private val fileName: String?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The class form ScreenshotSaveTask launches. */
    constructor(timestamp: Long?, imageFile: File, chat: SalesIQChat, fileName: String?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(timestamp, imageFile, chat, fileName)

    /**
     * The scope argument is ignored; the work runs in the caller's coroutine through the
     * no-argument invoke.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val messageTimestamp = timestamp ?: TimeUtils.now()
        val mime = "image/jpg"
        val length = imageFile.length()

        // Because mime is fixed to an image type, only the size test decides whether dimensions
        // are read.
        val dimension: Message.Attachment.Dimension? = if (
            length < 51_200_000L && mime.startsWith("image")
        ) {
            val opts = BitmapFactory.Options().apply {
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels,
                // which is why decodeFile's return value is not used.
                inJustDecodeBounds = true
                inInputShareable = false
                inPurgeable = true
                inPreferredConfig = Bitmap.Config.ALPHA_8
                inDither = true
            }
            BitmapFactory.decodeFile(imageFile.absolutePath, opts)
            ChatFileManager.getDimensions(opts.outWidth, opts.outHeight)
        } else null

        if (chat.chid == null || chat.visitorid == null || chat.rchatid == null) return

        val convId = chat.convID
        val chatId = chat.chid!!
        val visitorId = chat.visitorid!!
        // The timestamp doubles as the message id, so 12345 becomes "12345".
        val messageId = messageTimestamp.toString()

        // Build the attachment
        val attachment = Message.Attachment(
            null,
            null,
            null,
            null,
            null,
            null,
            mime,
            null,
            length,
            fileName,
            imageFile.absolutePath,
            dimension,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            mime,
            null,
            null,
            null
        )

        // Build extras
        val extras = ChatMessageHelper.buildFileExtras(imageFile.name)

        // 51,200,000 bytes is the cutoff: a file of exactly that size runs the limit task and is
        // not uploaded, while one of 51,199,999 bytes is uploaded.
        if (length >= 51_200_000L) {
            // Files at or above the size limit are not uploaded
            withContext(Dispatchers.Main) {
                FileSizeLimitTask()()
            }
        }

        if (length < 51_200_000L) {
            val uploadJob = Dispatchers2.ioDispatcher.launch {
                UploadAttachmentCoroutine(
                    convId,
                    chatId,
                    visitorId,
                    messageId,
                    null,
                    MessageType.Image,
                    attachment,
                    extras,
                    imageFile
                )()
            }
            // Keyed as chid_messageId, for example "c1_12345"; a second upload with the same chat
            // and timestamp overwrites the stored Job.
            CallState.uploadJobs["${chatId}_$messageId"] = uploadJob
        }
    }
}
