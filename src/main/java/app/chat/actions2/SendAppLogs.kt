/*
 * Joins collected log lines into a text file and sends that file as a file message in the app-logs
 * attachment category. Any exception thrown along the way is caught and logged rather than
 * propagated. This includes the non-null assertions on the conversation and chat ids.
 */
package app.chat.actions2

import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import common.TimeUtils
import app.message.AttachmentCategory
import app.message.MessageType
import audio.playback.FileNameUtils
import obrevel.invoke

suspend fun sendAppLogs(
    logs: ArrayList<String>,
    viewModel: ChatViewModel,
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?
) {
    runCatching {
        // One timestamp both derives the file name and, as a string, serves as the message id of
        // the send.
        val time = TimeUtils.now()
        val builder = StringBuilder()
        for (line in logs) {
            // Lines are appended with no separator, so any line breaks must already be in the
            // strings.
            builder.append(line)
        }
        val context = MobilistenInitProvider.applicationContext()
        // Without an application context a fixed name is used. The attachment reports this base
        // name, while the file on disk gets the name FileNameUtils derives from it and the
        // timestamp.
        val fileName = context?.getString(R.string.app_logs_txt_file_name) ?: "app_logs.txt"
        val file = viewModel.writeStringToFile(builder, FileNameUtils.getFileName(fileName, time))
        // Only send the logs when something was actually written to the file
        if (builder.isNotEmpty() && file != null && file.length() > 0L) {
            val length = file.length()
            val attachment = Message.Attachment(
                type = "text/plain",
                size = length,
                fileName = fileName,
                contentType = "text/plain"
            )
            // Extras carry the written file's absolute path, its actual name and its length, so
            // they describe the file on disk rather than the base name.
            val extras = Message.Extras(
                file.absolutePath,
                file.name,
                length,
                category = AttachmentCategory.AppLogs
            )
            viewModel.sendMessage.invoke(
                acknowledgementKey,
                conversationId!!,
                chatId!!,
                time.toString(),
                null,
                messageType = MessageType.File,
                attachment = attachment,
                extras = extras,
                files = listOf(file)
            )
        }
    }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
}
