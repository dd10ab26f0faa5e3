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
import app.settings.PreferenceStore
import com.google.gson.JsonParser
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import json.GsonProvider
import keys.PreferenceKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.HttpClient
import obrevel.MessageLoader
import obrevel.MessageReplyHandler
import obrevel.MessageSearchHistory
import java.net.HttpURLConnection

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

val MessageLoader.repository: ChatRepository get() = messages as ChatRepository
val MessageReplyHandler.repository: ChatRepository get() = messages as ChatRepository
val MessageSearchHistory.repository: ChatRepository get() = messages as ChatRepository

/**
 * The chat's end asked of the chat server (ChatEndTask): the conversation named by its server id
 * ([conversationId], the chat's visitorid) is closed and stored as the server answers it. The
 * other arguments, which ChatEndTask gives null, are not sent.
 */
suspend fun MessagesLocalDataSource.endChat(conversationId: String?, payload: Any?, message: Any?, endedBy: String?, time: Any?) {
    val screenName = LiveChatUtil.getScreenName()
    if (conversationId == null || screenName == null) return
    withContext(Dispatchers.IO) {
        try {
            val connection = HttpClient.openConnection(api.Dispatchers.buildUrl("visitor/v2/%1\$s/conversations/%2\$s/close", screenName, conversationId), true, false)
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            utils.StringUtils.writeParams(connection.outputStream, HashMap<String, Any>())
            val statusCode = connection.responseCode
            if (statusCode == HttpURLConnection.HTTP_OK) {
                val response = utils.StringUtils.readStream(connection.inputStream)
                val conversation = GsonProvider.gson.fromJson(JsonParser.parseString(response).asJsonObject.get("data"), ConversationResponse::class.java)
                ConversationsLocalDataSource.getInstance().syncConversations(listOf(conversation))
            } else {
                LiveChatUtil.log("endChat | status code: " + statusCode + " " + utils.StringUtils.readStream(connection.errorStream))
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
}

/** The chat's messages read (ChatMessageHelper.markChatRead): the operator told, as markMessagesReadCoroutine does. */
suspend fun MessagesLocalDataSource.fetchChatById(chatId: String) = markMessagesReadCoroutine(chatId)

/** The chat's history deleted (DeleteChatHistoryCoroutine): every stored message of the chat goes. */
suspend fun ChatRepository.loadMetaFor(chatId: String) = deleteMessages(chatId, null)

/**
 * The ongoing conversation context (the form's chat started before its conversation) forgotten:
 * its acknowledgement key, app status and auto-reply flag; its requested messages are left to
 * the caller.
 */
fun MessagesLocalDataSource.clearFormContext() {
    PreferenceStore.getEditor().apply {
        values[PreferenceKey.OngoingConversationContextAcknowledgementKey] = null
        values[PreferenceKey.OngoingConversationContextAppStatus] = null
        values[PreferenceKey.IsOngoingConversationContextAutoReplyOn] = null
        commit(true)
    }
}

/**
 * A message of the chat stored (ConversationInsertTask): [text] from [senderId] named [senderName],
 * at [timestamp] (now when not given), as sent. The list shows it when [notify]; [strategy] and
 * [target] change nothing here (the list keeps its newest row in view).
 */
suspend fun MessageCleaner.saveConversation(
    chatId: String?, convId: String?, senderId: String?, senderName: String?, text: String?, timestamp: Long?,
    strategy: Any?, notify: Boolean, target: obrevel.MessageScrollTarget,
) {
    val time = timestamp ?: common.TimeUtils.now()
    val entity = com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity(
        conversationId = convId,
        chatId = chatId ?: return,
        messageType = MessageType.Text.stringValue,
        status = DeliveryStatus.Sent.ordinal,
        messageId = time.toString(),
        sender = senderId,
        message = com.google.gson.JsonObject().apply { addProperty("text", text) }.toString(),
        displayName = senderName?.let { ChatRepository.gson.toJson(app.message.DisplayName(it, false)) },
        time = com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity.Time(time, time),
    )
    remoteSource.insertMessage(entity, notify)
}
