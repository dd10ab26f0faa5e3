/*
 * Routes results back into ChatFragment. One class serves as activity-result callback,
 * window-insets listener and fragment-result listener, and the kind field picks how an activity
 * result is read. Camera and microphone permission results proceed, toast or show a
 * MicPermissionDialog. A picker result for a file-upload widget is checked against the widget's
 * selection limits and a per-file size cap, then cached and sent as one chained batch. Other kinds
 * start an attachment upload or ChatFileUploadCoroutine. The insets listener acts once, when the
 * keyboard first shows.
 */
package app.chat4

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import audio.playback.AudioCapabilities
import audio.playback.ChatFileManager
import audio.playback.MicPermissionDialog
import common.TimeUtils
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import dialogs.AlertDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.MessageType

/**
 * kind fixes how onActivityResult casts its value: Boolean for kinds 0 and 1, ActivityResult for
 * every other kind. A mismatched registration throws ClassCastException.
 */
class ChatFragmentCallbacks(val kind: Int, val fragment: ChatFragment):
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val proactiveChatStarted = bundle.getBoolean("join_proactive_chat")
        // A joined proactive chat keeps the current chatId: the chat is reloaded from LiveChatUtil
        // and its GDPR consent is checked again.
        if (proactiveChatStarted) {
            fragment.chat = LiveChatUtil.getChat(fragment.chatId)
            fragment.checkChatGdprConsent(fragment.chat, LiveChatUtil.getChatConsentConfig())
        } else {
            val chid: String? = bundle.getString("chid")
            // Without a chid the result is ignored. With one, the fragment switches to that chat
            // and reruns ChatInitializer, which suspends, so it is launched in the fragment's
            // lifecycle scope.
            if (chid != null) {
                fragment.conversationId = bundle.getString("acknowledgement_key")
                fragment.chatId = chid
                fragment.lifecycleScope.launch {
                    fragment.ChatInitializer()
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Until the keyboard is visible the listener stays registered and only forwards insets.
        if (fragment.isKeyboardVisible()) {
            fragment.scrollToBottom()
            // isFormAlertShown guards against adding chatObserver to the input's layout observer
            // more than once.
            if (!fragment.isFormAlertShown) {
                fragment.chatViewHolder.messageInput.viewTreeObserver.addOnGlobalLayoutListener(fragment.chatObserver)
                fragment.isFormAlertShown = true
            }
            // Unregisters this listener from rootView, so the steps above run only the first time
            // the keyboard is seen. rootView must be non-null here.
            ViewCompat.setOnApplyWindowInsetsListener(fragment.rootView!!, null)
        }
        // Insets are always passed on to the default handling; v must be non-null or this throws.
        return ViewCompat.onApplyWindowInsets(v!!, insets)
    }

    override fun onActivityResult(value: Any?) {
        when (kind) {
            // Camera permission result
            0->{
                val isGranted = value as Boolean
                // On denial, a true rationale flag gets a short toast. Otherwise a
                // MicPermissionDialog is shown, which covers denials where the system shows no
                // rationale.
                if (isGranted) {
                    fragment.onCameraGranted()
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    AudioCapabilities.showToast(R.string.mobilisten_permission_camera_denied, Toast.LENGTH_SHORT)
                } else {
                    MicPermissionDialog.show(305, fragment.activity, fragment.getString(R.string.livechat_permission_camera))
                }
                return
            }
            // Microphone permission result
            1->{
                // A granted microphone permission needs no action here.
                if(!(value as Boolean)){
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        AudioCapabilities.showToast(R.string.mobilisten_permission_microphone_denied, Toast.LENGTH_SHORT)
                    } else {
                        MicPermissionDialog.show(305, fragment.activity, fragment.getString(R.string.livechat_permission_microphone))
                    }
                }
                return
            }
            // Files picked for a file upload widget
            2->{
                val result = value as ActivityResult
                val retryMessage = fragment.lastMessage
                // A result is handled only when it is RESULT_OK and the fragment's lastMessage is
                // a WidgetFileUpload card, since that card supplies the limits and the listener
                // target. Otherwise nothing happens.
                if (result.resultCode == Activity.RESULT_OK && (retryMessage != null && retryMessage.messageType == MessageType.WidgetFileUpload)) {
                    val data = result.data
                    if ((data?.clipData != null) || (data?.data != null)) {
                        val uris: List<Uri>
                        val clipData: ClipData? = data?.clipData
                        // Multi-select pickers return clipData; single selection returns
                        // data.data. The check above guarantees that data.data is non-null when
                        // clipData is null.
                        if ((data != null && clipData != null)) {
                            val clipDataSize = clipData.itemCount
                            val clipUris = ArrayList<Uri>(clipDataSize)
                            for (i in 0 until clipDataSize) {
                                val item: ClipData.Item = clipData.getItemAt(i)
                                clipUris.add(item.uri)
                            }
                            uris = clipUris
                        } else {
                            uris = listOf(data?.data!!)
                        }
                        // A missing card or field gives -1, so the minimum check always passes.
                        val min = retryMessage.meta?.inputCard?.minimumSelection ?: -1
                        val max = retryMessage.meta?.inputCard?.maximumSelection ?: -1
                        // Example: with limits 1 and 3, picking 2 files passes and picking 4 shows
                        // the maximum-limit dialog. A card that sets no maximum (0, or -1 with no
                        // card) sets no upper limit.
                        if (min<=uris.size && (max <= 0 || uris.size<=max)) {
                            // Ids run up from the current time, one per picked uri. For example,
                            // base 1000 with three uris gives 1000, 1001 and 1002.
                            val id = TimeUtils.currentTimeMillis()
                            var currentId = id
                            var areAllUrisFine = true
                            val newMessages = ArrayList<Message>()
                            val filesToCache = ArrayList<java.io.File>()
                            for (uri in uris) {
                                try {
                                    val bytes = fragment.getFileSize(uri)
                                    // Per-file cap of 10,485,760 bytes. A larger file shows the
                                    // size-limit dialog and marks the batch as failed; the other
                                    // files are still processed.
                                    if (bytes <= 10485760L) {
                                        if (uri.path != null) {
                                            val `is` = fragment.openAttachmentStream(uri)
                                            val fileName = ChatFileManager.getFileNameFromUri(uri)
                                            val modifiedName = ChatFileManager.getFileName(fileName, currentId)
                                            // The stream is copied into the cache directory under
                                            // a name made unique by currentId. The !! throws if
                                            // the write returns null, and the catch below then
                                            // marks the batch as failed.
                                            val attachmentFile = ChatFileManager.writeFileToCacheDirectory(`is`, modifiedName)!!
                                            filesToCache.add(attachmentFile)
                                            val type = fragment.context?.contentResolver?.getType(uri)
                                            val attachment = fragment.createAttachmentMessage(attachmentFile, type, bytes, fileName, currentId)
                                            if (attachment != null) {
                                                newMessages.add(attachment)
                                            }
                                        } else {
                                            AudioCapabilities.showToast(R.string.mobilisten_file_uri_error, Toast.LENGTH_SHORT)
                                            areAllUrisFine = false
                                        }
                                    } else {
                                        fragment.showFileSizeLimitDialog(true, MessageActionDialogListener(fragment, retryMessage,0))
                                        areAllUrisFine = false
                                    }
                                } catch (e: Throwable) {
                                    LiveChatUtil.log(e)
                                    areAllUrisFine = false
                                }
                                // Increments even after a failed uri, so each id stays tied to its
                                // position in the pick.
                                ++currentId
                            }
                            var isBatchSent = false
                            fragment.chat?.run {
                                // The batch is sent only if every uri succeeded and the chat has
                                // chid, visitorid and rchatid. Any failure or missing id sends
                                // nothing.
                                if (areAllUrisFine && (chid != null && visitorid != null && rchatid != null)) {
                                    val messageIds = newMessages.map { message -> message.id }
                                    // Each message is copied with chainedMessageIds listing all
                                    // ids in the batch, so they go out as one message. A message
                                    // whose extras is null keeps null extras.
                                    val clonedMessages = newMessages.map { msg ->
                                        msg.copy(extras = msg.extras?.copy(
                                            chainedMessageIds = messageIds
                                        ))
                                    }
                                    fragment.chatViewModel.sendAllAsSingleMessage(convID, chid!!, visitorid!!, clonedMessages)
                                    isBatchSent = true
                                }
                            }
                            // Unsent batches delete every file cached above, so no cache copies
                            // are left behind.
                            if (!isBatchSent) {
                                filesToCache.forEach { file -> file.delete() }
                            }
                        } else {
                            // An under-minimum selection shows the minimum error, with listener
                            // action 1. Reaching this else means the minimum passed, so the
                            // maximum was exceeded, and that dialog uses action 2.
                            if(min > uris.size){
                                fragment.dialog = AlertDialogs.createAlertDialog(fragment.context, null,
                                    String.format(
                                        fragment.getString(
                                            R.string.mobilisten_minimum_file_selection_limit_error
                                        ), min
                                    ),
                                    fragment.getString(R.string.mobilisten_file_upload_dialog_error_select_text),
                                    MessageActionDialogListener(fragment, retryMessage, 1),
                                    null,
                                    fragment.getString(R.string.mobilisten_file_upload_dialog_error_cancel_text),
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    16290,
                                )
                            }
                            else{
                                fragment.dialog = AlertDialogs.createAlertDialog(fragment.context, null,  String.format(
                                    fragment.getString(
                                        R.string.mobilisten_maximum_file_selection_limit_error
                                    ), max
                                ),
                                    fragment.getString(R.string.mobilisten_file_upload_dialog_error_select_text),
                                    MessageActionDialogListener(fragment, retryMessage, 2),
                                    null,
                                    fragment.getString(R.string.mobilisten_file_upload_dialog_error_cancel_text),
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    16290,
                                )
                            }
                        }
                    } else {
                        // RESULT_OK with neither clipData nor data.data, so there is no uri to
                        // read.
                        AudioCapabilities.showToast(R.string.mobilisten_file_uri_error, Toast.LENGTH_SHORT)
                    }
                }
                return
            }
            // Only RESULT_OK starts the upload, and uploadAttachment(result) runs on the IO
            // dispatcher.
            3->{
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.lifecycleScope.launch(Dispatchers.IO){
                    fragment.uploadAttachment(result)}
                }
                return
            }
            else->{
                // No result-code check here: ChatFileUploadCoroutine checks RESULT_OK itself and
                // switches to IO only where it needs to.
                val it = value as ActivityResult
                fragment.lifecycleScope.launch {
                    fragment.ChatFileUploadCoroutine(it)
                }
                return
            }

        }
    }

}
