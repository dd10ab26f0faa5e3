package app.chat.messages2

import app.chat4.ChatFragment
import com.zoho.livechat.android.ui.activities.ChatActivity
import lifecycle.ApplicationManager
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a single image attachment for the chat.
 *
 * @param uploadRequest Mutable holder for the image's file name (ScreenshotSaveTask's "screenshot_<time>.jpg").
 * @param imageFile     The captured or picked image file.
 * @param messageId     The local message id this upload is attached to (may be null).
 */
internal class ChatImageSender(
    private val uploadRequest: Ref.ObjectRef<String?>,
    private val imageFile: File,
    private val messageId: Long?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The class form ScreenshotSaveTask launches. */
    constructor(uploadRequest: Ref.ObjectRef<String?>, imageFile: File, messageId: Long?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(uploadRequest, imageFile, messageId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()


    suspend operator fun invoke() {
        val currentActivity = ApplicationManager.currentActivity

        // Proceeds only when the foreground activity is a ChatActivity whose last fragment is a
        // ChatFragment; otherwise returns without uploading.
        val chatFragment = (currentActivity as? ChatActivity)
            ?.supportFragmentManager?.fragments?.lastOrNull() as? ChatFragment
            ?: return

        // The file name is read once, before suspending, so later changes to the holder do not
        // affect this upload.
        val chid = uploadRequest.element

        // Runs on the IO dispatcher.
        val fileSize = withContext(Dispatchers.IO) {
            // Reads the file size off the main thread.
            (FileSizeTask(imageFile, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Long)(this)
        }

        // The first and the last parameter keep their defaults.
        chatFragment.uploadAttachment(
            file = imageFile,
            mimeType = "image/jpeg",
            fileSize = fileSize,
            fileName = chid,
            messageId = messageId,
        )
    }
}
