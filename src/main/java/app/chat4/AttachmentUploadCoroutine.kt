/*
 * Takes the file picked in an activity result, finds its MIME type, name and size, and opens a
 * stream only when the size is under the limit. The upload job then runs on the main dispatcher
 * with that stream. Oversized files run a separate job instead. Cancellation is passed on, and any
 * other failure is logged.
 */
package app.chat4

import androidx.activity.result.ActivityResult
import audio.playback.ChatFileManager
import audio.playback.MediaUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.uploadAttachment(result: ActivityResult?) {
    val uri = result?.data?.data
    val mimeType = MediaUtils.getMimeType(uri)
    val fileNameFromUri = ChatFileManager.getFileNameFromUri(uri)
    // The stream goes inside a Ref holder, so UploadFileJob gets the same holder object, not a
    // copy of the stream value.
    val streamHolder = Ref.ObjectRef<InputStream?>()
    try {
        val fileSize = uri?.let { getFileSize(it) }
        // An unknown size (null uri or null size) counts as 0, so the file goes through to the
        // upload path. The limit is 51200000 bytes.
        if ((fileSize ?: 0L) < 51200000L) {
            streamHolder.element = openAttachmentStream(uri)
            withContext(Dispatchers.Main, {
                (UploadFileJob(this@uploadAttachment,fileNameFromUri,mimeType,streamHolder,uri, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
            })
        } else {
            withContext(Dispatchers.Main, {
                (ToggleJob(this@uploadAttachment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
            })
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so the catch-all below does not swallow coroutine cancellation, which would
        // stop it reaching the caller.
        throw cancellation
    } catch (throwable: Throwable) {
        LiveChatUtil.log(throwable)
    }
}
