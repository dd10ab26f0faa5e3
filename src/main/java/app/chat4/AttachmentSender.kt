/*
 * Sends a file as a chat attachment message. `send` first gets a file: either the given file, or a
 * copy of the stream written to the cache directory. It then reads image bounds or media duration,
 * and builds `Attachment` and `Extras` for the view model's `sendMessage`, but only if the chat
 * has all three identifiers. Once a file exists, the completion runner and the message-action
 * reset always run at the end, whether or not the message was sent.
 */
package app.chat4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import audio.playback.ChatFileManager
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.message.ContentType
import app.message.MessageType
import common.TimeUtils

internal class AttachmentSender(
    private val sourceFile: File?,
    private val timestampOverride: Long?,
    private val inputStream: InputStream?,
    private val fileName: String,
    private val fileSize: Long,
    private val mimeType: String?,
    private val chatScreen: ChatFragment,
    private val isVoiceNote: Boolean
) {

    internal suspend fun send(scope: CoroutineScope) {
        // One timestamp names the cached copy and also becomes the message ID, so both carry the
        // same value.
        val time = timestampOverride ?: TimeUtils.currentTime()

        // A given `sourceFile` wins, and the stream is copied only when there is none. If both are
        // null, `file` is null.
        val file = sourceFile ?: inputStream?.let { stream ->
            ChatFileManager.writeFileToCacheDirectory(
                stream,
                ChatFileManager.getFileName(fileName, time)
            )
        }

        // Returning here also skips `SendCompletionRunner` and `resetMessageActionState` at the
        // end.
        if (file == null) return

        // Image bounds are only read for files below the large-file limit
        val dimensions = if (fileSize <= 51200000L && mimeType != null && mimeType.startsWith("image")) {
            // `inJustDecodeBounds` makes `decodeFile` fill only `outWidth` and `outHeight`,
            // without allocating pixels, so its return value is ignored. A failed decode leaves
            // them at -1.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                inInputShareable = false
                inPurgeable = true
                inPreferredConfig = Bitmap.Config.ALPHA_8
                inDither = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            ChatFileManager.getDimensions(options.outWidth, options.outHeight)
        } else null

        var isVideoError = false
        var videoDuration: Long = -1
        var formattedDuration: String? = null

        // Duration is read only for video or audio, and only while the fragment has a context.
        if (((mimeType != null && mimeType.startsWith("video") ||
                    (mimeType != null && mimeType.startsWith("audio"))) && chatScreen.context != null)
        ) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            // A failed `setDataSource` is logged and sets `isVideoError`, which later turns a
            // video into `File`. Audio stays `Audio` either way.
            try {
                mediaMetadataRetriever.setDataSource(
                    chatScreen.context,
                    Uri.fromFile(file)
                )
            } catch (t: Throwable) {
                LiveChatUtil.log(t)
                isVideoError = true
            }
            // `finally` releases the retriever even if extraction throws. A missing or non-numeric
            // duration becomes null, and then -1.
            val duration = try {
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull()
            } finally {
                mediaMetadataRetriever.release()
            }
            videoDuration = duration ?: -1
            // Example: 125500 ms gives 125 s, which is "02:05". Minutes are not capped at 59, so
            // 3700000 ms gives "61:40".
            if (videoDuration != (-1).toLong()) {
                val totalSeconds = videoDuration / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val minutesString =
                    "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
                formattedDuration = minutesString
            } else {
                videoDuration = -1
                formattedDuration = null
            }
        }

        // The message is only sent once the chat has all of its identifiers
        if (chatScreen.salesIQChat?.chid != null &&
            chatScreen.salesIQChat?.visitorid != null &&
            chatScreen.salesIQChat?.rchatid != null
        ) {
            // Only the three identifiers above are checked, so `convId` may still be null when
            // passed on.
            val convId = chatScreen.salesIQChat?.convID
            val chatId = chatScreen.salesIQChat?.chid!!
            val visitorId = chatScreen.salesIQChat?.visitorid!!

            // Image is checked first. Video needs the data source to have loaded. A null or any
            // other mime type becomes `File`.
            val attachmentType = if (mimeType != null && mimeType.startsWith("image")) {
                MessageType.Image
            } else if (mimeType != null && mimeType.startsWith("video") && !isVideoError) {
                MessageType.Video
            } else if (mimeType != null && mimeType.startsWith("audio")) {
                MessageType.Audio
            } else {
                MessageType.File
            }
            val messageId = time.toString()

            // `url` points to the local file path, not a remote address.
            val attachment = Message.Attachment(
                type = mimeType,
                fileName = fileName,
                size = fileSize,
                url = file.absolutePath,
                dimension = dimensions,
                contentType = mimeType
            )

            val extras = Message.Extras(
                localFilePath = file.absolutePath,
                localFileName = file.name,
                localFileSize = fileSize,
                mediaDuration = videoDuration,
                mediaDurationText = formattedDuration,
                contentType = if(isVoiceNote) ContentType.VoiceNote else ContentType.Attachment
            )

            // The comparison is `>=` while the image check uses `<=`, so a file of exactly
            // 51200000 bytes gets its bounds read and still counts as large.
            var isLarge = fileSize >= 51200000L
            if (isLarge) {
                // For large files the end callback runs on the main thread before `sendMessage`,
                // which then receives `isLarge` as true.
                withContext(Dispatchers.Main) {
                    ChatEndCallbackRunner(chatScreen, null).invokeSuspend(Unit)
                }
            }

            chatScreen.getChatViewModel().sendMessage(
                convId,
                chatId,
                visitorId,
                null,
                attachmentType,
                messageId,
                attachment,
                extras,
                null,
                file,
                isLarge
            )
        }

        // This runs whether or not the identifier check let the message through.
        withContext(Dispatchers.Main) {
            SendCompletionRunner(chatScreen).run()
        }
        chatScreen.getChatViewModel().resetMessageActionState()
    }
}
