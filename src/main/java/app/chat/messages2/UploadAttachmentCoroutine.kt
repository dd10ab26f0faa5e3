/*
 * Creates an attachment message through the message factory, either directly or through a class
 * that holds every argument and passes them on when invoked.
 */
package app.chat.messages2

import app.message.MessageType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

internal suspend fun uploadAttachmentCoroutine(
    chatId: String?,
    visitorId: String,
    messageId: String,
    senderName: String,
    text: String?,
    messageType: MessageType,
    attachment: Message.Attachment,
    extras: Message.Extras?,
    attachmentFile: File?
) {
    // A null chat ID is passed on as it is; the optional file becomes a one-element list, or null
    // when there is no file.
    ChatMessageHelper.messageFactory().createMessage(
        chatId,
        visitorId,
        messageId,
        senderName,
        text,
        messageType,
        attachment,
        extras,
        attachmentFile?.let { listOf(it) }
    )
}

/** [uploadAttachmentCoroutine] in the class form ImageAttachmentUploader runs. */
internal class UploadAttachmentCoroutine(
    private val chatId: String?,
    private val visitorId: String,
    private val messageId: String,
    private val senderName: String,
    private val text: String?,
    private val messageType: MessageType,
    private val attachment: Message.Attachment,
    private val extras: Message.Extras?,
    private val attachmentFile: File?,
) {
    /**
     * Unlike the other wrappers, invoke takes no scope, so any suspend context can call it.
     */
    suspend operator fun invoke() =
        uploadAttachmentCoroutine(chatId, visitorId, messageId, senderName, text, messageType, attachment, extras, attachmentFile)
}
