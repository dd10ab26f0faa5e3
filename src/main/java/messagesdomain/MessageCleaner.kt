package messagesdomain

import app.message.MessageType
import app.messages.RetryType
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

/** The messages repository as the message use cases hold it. */
interface MessageCleaner {

    /** Every stored message, oldest first. */
    suspend fun getAllMessages(): SalesIQResult<List<Message>>

    /** Marks a message failed, or every message of its chain. */
    suspend fun markMessageAndChainFailed(conversationId: String, chatID: String): Result<Unit>

    /**
     * Stores a new message in its chat and sends it (an edit or a reply of the message with
     * [uniqueId] when flagged); a retry names its [retryType].
     */
    suspend fun addMessage(
        acknowledgementKey: String?,
        chatId: String,
        conversationId: String,
        messageId: String,
        uniqueId: String?,
        text: String?,
        type: MessageType,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        retryType: RetryType? = null,
        isEdit: Boolean = false,
        isReply: Boolean = false
    ): SalesIQResult<Any?>
}
