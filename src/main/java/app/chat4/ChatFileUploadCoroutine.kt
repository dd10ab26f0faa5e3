/*
 * Handles the result of a media capture activity. On success it caches the captured file on the IO
 * dispatcher, notifies the content resolver and media scanner, and checks the file against a
 * 51,200,000-byte cap. With no chat or certain chat statuses it only posts the share-file question
 * text. Otherwise it passes the file to uploadAttachment. Oversized files are deleted and a toast
 * is shown.
 */
package app.chat4

import android.app.Activity
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.activity.result.ActivityResult
import audio.playback.CallState
import audio.playback.MediaUtils
import common.TimeUtils
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun ChatFragment.ChatFileUploadCoroutine(it:ActivityResult?){
    if (it?.resultCode == Activity.RESULT_OK) {
        val uri=CallState.mediaUri
        uri?.run {
            activity?.contentResolver?.notifyChange(uri,null)
            // A null result leaves actualSize at 0 and fileName null, so the size check below
            // still passes.
            val value= withContext(Dispatchers.IO){cacheMediaFile()}
            MediaScannerConnection.scanFile(context, arrayOf(value?.absolutePath),null) { _, _ ->
            }
            try {
                val fileType: String? = MediaUtils.getMimeType(CallState.mediaUri)
                val sentTime: Long = TimeUtils.currentTimeMillis()
                val fileName=value?.name
                // Filled in on the IO dispatcher: the file to upload and its size
                var actualSize = 0L
                var attachmentFile: File? = null
                withContext(Dispatchers.IO){
                    attachmentFile = value
                    actualSize = value?.length() ?: 0L
                }
                // The check is strict: a file of exactly 51,200,000 bytes, or one of 60,000,000,
                // takes the else branch, is deleted and shows the toast.
                val supportedFileSize: Long = 51200000L
                if (actualSize < supportedFileSize) {
                    // Only the last branch sends the file itself. With no chat, or status 7 or 6,
                    // the question text is posted through a new chat request, sendMessage or
                    // submitQuestion instead.
                    if (chat==null) {
                        handleNewChatRequest(R.string.livechat_messages_sharefile_ques,getString(R.string.livechat_messages_sharefile_ques))
                        updateQueueLayout()
                        updateChatInputState()
                    }
                    else if(chat?.status == 7){
                        sendMessage(R.string.livechat_messages_sharefile_ques, getString(R.string.livechat_messages_sharefile_ques))
                        updateQueueLayout()
                        updateChatInputState()
                    }
                    else if( chat?.status == 6) {
                        submitQuestion(R.string.livechat_messages_sharefile_ques, getString(R.string.livechat_messages_sharefile_ques))
                        updateQueueLayout()
                        updateChatInputState()
                    }
                    else{
                        updateChatInputState()
                        uploadAttachment(null,
                            attachmentFile, fileType, actualSize, fileName, sentTime
                        )
                    }
                } else {
                    // Removes the cached copy made by cacheMediaFile, since it will not be
                    // uploaded.
                    val file = attachmentFile
                    if (file != null) {
                        file.delete()
                    }
                    Toast.makeText(
                        ZohoLiveChat.getApplicationManager()?.context,
                        R.string.mobilisten_file_upload_size_limit_exceeded,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: java.lang.Exception) {
                // Any exception inside the try, including from uploadAttachment, is only logged.
                // The cached file is kept and no toast is shown; the media scan above runs outside
                // the try.
                LiveChatUtil.log(e)
            }
        }
    }
}
