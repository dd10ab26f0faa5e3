package app.chat.messages2

import app.message.DeliveryStatus
import app.message.MessageType
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import appcontext.AppContextHolder
import mappers.toMessage
import scope.AppScope
import kotlinx.coroutines.flow.firstOrNull
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import messagesdomain.MessageCleaner
import obrevel.MessageFactory
import obrevel.MessageForwarder
import obrevel.MessageTypingNotifier
import obrevel.MessagePinner
import obrevel.MessageSearcher
import obrevel.MessageStatusUpdater
import obrevel.invoke
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The calls ChatMessageHelper's tasks make on the use cases and the messages repository they
 * hold, under the names the tasks use; each hands on to the repository or its local store.
 */

/** ChatMessageHelper under the name its Kotlin tasks use. */
typealias MessagesUtil = ChatMessageHelper

/** The messages store the use case's repository writes through. */
val MessageCleaner.remoteSource: MessagesLocalDataSource get() = (this as ChatRepository).getRemoteSource()

val MessageSearcher.repository: ChatRepository get() = messages as ChatRepository
val MessageStatusUpdater.repository: ChatRepository get() = messages as ChatRepository
val MessagePinner.repository: ChatRepository get() = messages as ChatRepository
val MessageForwarder.repository: ChatRepository get() = messages as ChatRepository
val MessageTypingNotifier.repository: ChatRepository get() = messages as ChatRepository

/*
 * The repository's message store under the name the tasks reach it by, and the row updates they
 * make there: each writes one column of the chat's message (or of its messages of one type).
 */
fun ChatRepository.getService(): MessagesLocalDataSource = getRemoteSource()

suspend fun MessagesLocalDataSource.setChatMeta(chatId: String, messageId: String, messageType: MessageType) {
    messagesDao.updateMessageType(chatId, messageId, messageType.stringValue)
    notifyMessagesUpdated()
}

suspend fun MessagesLocalDataSource.saveRespondedMessage(chatId: String, messageId: String, respondedMessage: String?) {
    messagesDao.updateRespondedMessage(chatId, messageId, respondedMessage)
    notifyMessagesUpdated()
}

suspend fun MessagesLocalDataSource.updateChat(chatId: String, messageId: String, status: DeliveryStatus) {
    messagesDao.updateStatus(chatId, messageId, status)
    notifyMessagesUpdated()
}

suspend fun MessagesLocalDataSource.updateChatStatus(chatId: String, messageType: MessageType, status: DeliveryStatus) {
    messagesDao.updateStatusByKeyOrChat(chatId, messageType.stringValue, status)
    notifyMessagesUpdated()
}

suspend fun MessageCleaner.saveMessage(message: Message) = (this as ChatRepository).saveMessage(message)

/**
 * Stores and sends a new message (no defaults taken): the chat's acknowledgement key, its id and
 * its conversation id on the server, then the message's.
 */
suspend fun MessageFactory.createMessage(
    acknowledgementKey: String?, chatId: String, conversationId: String, messageId: String, text: String?,
    messageType: MessageType, attachment: Message.Attachment?, extras: Message.Extras?, files: List<File>?,
): Any? = suspendCoroutineUninterceptedOrReturn {
    MessageFactory.`createMessage$default`(this, acknowledgementKey, chatId, conversationId, messageId, text, messageType, attachment, extras, files, it, 0)
}

/** The sender's name as the message keeps it. */
val Message.senderName: String? get() = displayName

suspend fun MessageCleaner.saveMessages(messages: List<Message>, sync: Boolean?) =
    (this as ChatRepository).saveMessages(messages, sync)

/** The chat's newest message; [includeTemporaryMessages] also counts those not synced yet. */
suspend fun MessageCleaner.getLastMessage2(id: String?, chatId: String?, includeTemporaryMessages: Boolean): SalesIQResult<Message?> =
    (this as ChatRepository).getLastMessage(id, chatId, !includeTemporaryMessages)

/** Whether the chat already holds a message of [messageType] (a feedback card, say). */
suspend fun MessageCleaner.getUnreadCount(chatId: String?, messageType: MessageType): SalesIQResult<Boolean> {
    val found = remoteSource.getMessagesOfType(null, chatId ?: return SalesIQResult(false), messageType)
    return SalesIQResult(found.data?.firstOrNull()?.isNotEmpty() == true)
}

/** Whether the chat's feedback may no longer be given (asked with the skip flag). */
val ChatRepository.feedbackVisibility: (Boolean, String?) -> Boolean
    get() = { skipped, chatId -> isFeedbackExpired(skipped, chatId) == true }

suspend fun MessagesLocalDataSource.setTypingState(chatId: String, messageId: String, isTyping: Boolean?) {
    messagesDao.updateTypingStatus(chatId, messageId, isTyping)
    notifyMessagesUpdated()
}

suspend fun MessagesLocalDataSource.updateExtras(chatId: String?, messageId: String?, extras: String?) {
    if (chatId == null || messageId == null) return
    messagesDao.updateExtras(chatId, messageId, extras)
    notifyMessagesUpdated()
}

/**
 * Keeps the rating (1-3; 0 none) and comment given in the feedback dialog on the chat's feedback
 * cards, which then show them in place of their link to the rating.
 */
fun keepFeedbackRating(chatId: String, rating: Int, comment: String?) {
    AppScope.launch {
        val cards = ChatRepository.getInstance(AppContextHolder.getApplication()).getRemoteSource()
            .getMessagesFlowByType(null, chatId, MessageType.Feedback).data?.firstOrNull().orEmpty()
        for (card in cards.map { it.toMessage(AppContextHolder.getApplication()) }) {
            val answered = (card.attachment ?: Message.Attachment()).copy(
                rating = rating.takeIf { it > 0 }, ratingMessage = comment?.takeIf { it.isNotEmpty() },
                feedbackTime = System.currentTimeMillis()
            )
            ChatMessageHelper.updateMessage(card.copy(attachment = answered), true)
        }
    }
}

/** ChatMessageHelper.updateMessageStatus's task: the message's delivery status stored. */
internal class MessageStatusTask(
    private val chatId: String,
    private val messageId: String,
    private val status: DeliveryStatus,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChatMessageHelper.messageRetryer()(chatId, messageId, status)
    }
}
