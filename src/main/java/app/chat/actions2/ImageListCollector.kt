package app.chat.actions2

import appcontext.AppContextHolder
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.a_2
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import java.io.File

/**
 * Takes each list of the chat's image messages into the viewer: the images whose file is on the
 * device, titled by their sender ("You" for the visitor's own) and timed by the server's time
 * (the device's before the server has one).
 */
internal fun initChatContinuation(viewModel: ImageViewerViewModel): suspend (List<Message>) -> Unit = { messages ->
    viewModel.listStateFlow.value = messages.mapNotNull { message ->
        val file = message.extras?.localFilePath?.let(::File)?.takeIf { it.length() > 0 } ?: return@mapNotNull null
        val sender = if (message.sender?.startsWith("$") == true) {
            AppContextHolder.getApplication().getString(R.string.livechat_messages_you)
        } else {
            message.displayName
        }
        a_2(message.id, message.attachment?.fileName, sender, if (message.serverTime > 0) message.serverTime else message.clientTime, file)
    }
}
