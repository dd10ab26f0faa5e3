package obrevel

import app.message.DeliveryStatus
import app.message.MessageType
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import errors.ApiError
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import messagesdata.ChatRepository
import transfer.FileUploadManager

/*
 * The message use cases' members as the chat view model calls them. The use cases are the
 * obrevel shells (Java, built by the view model's factory lambdas); the view model knows them
 * under other names: ConversationMessageLoader = AddMessageUseCase, MessageDeleter = AddMessages,
 * MessageCounter = CancelMessageTransfer, MessageSearcher = DeleteMessage, MessagePinner =
 * GetLastMessage, MessageSyncer = GetMessageDataTransferProgressUseCase, MessageCache =
 * GetMessageUseCase, MessagePageLoader = GetMessagesUseCase, MessageTranslator =
 * GetTopAndBottomSyncCompletionData, MessageFlagger = ReadMessage, MessageAttachmentLoader =
 * RefreshMessages, MessageFeedbackSender = RetrySendingMessageUseCase, MessageRatingStore =
 * SendAllMessageAsSingleMessage (their work, the retry, the send of several messages as one and a
 * message's deletion on the server, is the view model's actions in app.chat.actions2), MessageRecorder = SendContextMessage, MessageFactory =
 * SendMessage, MessageSaver = SyncMessage, MessageSearchIndexer = SyncMessagesTranscript,
 * MessageEditor = UpdateMessageExtras, MessageRetryer = UpdateMessageStatus. Written here as
 * extensions because the shells are Java and these are suspend calls; each hands on to the
 * messages repository.
 */

val ConversationMessageLoader.repository: ChatRepository get() = messages as ChatRepository
val MessageCache.repository: ChatRepository get() = messages as ChatRepository
val MessageFlagger.repository: ChatRepository get() = messages as ChatRepository
val MessageRecorder.repository: ChatRepository get() = messages as ChatRepository
val MessageRetryer.repository: ChatRepository get() = messages as ChatRepository
val MessageReactionStore.repository: ChatRepository get() = messages as ChatRepository
val MessageUploader.repository: ChatRepository get() = messages as ChatRepository

/** Deletes the chat's feedback cards once they have expired. */
suspend operator fun MessageUploader.invoke(chatId: String): SalesIQResult<Unit> =
    repository.deleteFeedbackCardsIfExpired(chatId, true)

/** Stops the message's upload or send, and marks it failed so it can be retried. */
suspend operator fun MessageCounter.invoke(chatId: String, messageId: String) {
    FileUploadManager.uploadJobs.remove(chatId + "_" + messageId)?.cancel()
    (messages as ChatRepository).updateMessageStatus(chatId, messageId, DeliveryStatus.Failure)
}

/** Deletes a message here (and, for a chained one, its chain). */
suspend operator fun MessageSearcher.invoke(chatId: String, messageId: String, includeChainedMessages: Boolean = false): Any =
    (messages as ChatRepository).deleteMessage(chatId, messageId, includeChainedMessages)

suspend operator fun MessagePinner.invoke(acknowledgementKey: String?, chatId: String?): SalesIQResult<Message?> =
    (messages as ChatRepository).getLastMessage(acknowledgementKey, chatId, false)

/** The chat's messages still uploading, with their progress, as it changes. */
operator fun MessageSyncer.invoke(chatId: String): Flow<List<MessageProgress>> =
    (messages as ChatRepository).messageProgressState.value.map { it[chatId].orEmpty() }

/** How far the chat's transcript has been synced at its top and bottom. */
suspend operator fun MessageTranslator.invoke(chatId: String?): SalesIQResult<MessageSyncData?> =
    @Suppress("UNCHECKED_CAST") ((messages as ChatRepository).getMessageSyncData(chatId ?: "") as SalesIQResult<MessageSyncData?>)

/** Syncs a page of the transcript from the server into the local store. */
suspend operator fun MessageSearchIndexer.invoke(
    acknowledgementKey: String?, conversationId: String?, chatId: String?, lastMessageOffset: String?, lastMessageUId: String?,
    visitorLastActiveTime: Long?, operatorLastActiveTime: Long?, enableMessageTransferCheck: Boolean,
    syncType: MessageScrollTarget, initialCall: Boolean,
): SalesIQResult<MessageSyncData?> = (messages as ChatRepository).syncMessages(
    acknowledgementKey, conversationId, chatId, lastMessageOffset, lastMessageUId, visitorLastActiveTime,
    operatorLastActiveTime, initialCall, syncType, true, enableMessageTransferCheck
)

suspend operator fun MessageEditor.invoke(messageId: String, extras: Message.Extras?): SalesIQResult<Unit> =
    (messages as ChatRepository).updateMessageExtras(messageId, extras)

suspend operator fun MessageRetryer.invoke(chatId: String, messageId: String, status: DeliveryStatus) =
    (messages as ChatRepository).updateMessageStatus(chatId, messageId, status)

/**
 * Sends a message the visitor wrote: new, a reply to the message with [replyId], or (with
 * [editMessage]) that message's new text. A file comes alone or as a list.
 */
suspend operator fun MessageFactory.invoke(
    acknowledgementKey: String?, chatId: String, conversationId: String, messageId: String, replyId: String?,
    editMessage: Message? = null, text: String? = null, messageType: MessageType = MessageType.Text,
    attachment: Message.Attachment? = null, extras: Message.Extras? = null, respondedMessage: Message.RespondedMessage? = null,
    file: File? = null, files: List<File>? = file?.let { listOf(it) },
): SalesIQResult<Any?> = messages.addMessage(
    acknowledgementKey, chatId, conversationId, messageId, editMessage?.uniqueID ?: replyId, text, messageType, attachment,
    extras, respondedMessage, files, isEdit = editMessage != null, isReply = editMessage == null && replyId != null
)

/** Stores a message in its chat (replacing the stored one with its id) and updates the list at once. */
@Suppress("UNCHECKED_CAST")
suspend operator fun MessageSaver.invoke(message: Message, addToCurrentConversation: Boolean = true): SalesIQResult<Unit> =
    saveMessage(message, addToCurrentConversation) as SalesIQResult<Unit>

/** The chat's messages (only those of [messageType] when given), oldest first, as they change. */
@Suppress("UNCHECKED_CAST")
operator fun MessagePageLoader.invoke(acknowledgementKey: String?, chatId: String?, messageType: MessageType? = null): SalesIQResult<Flow<List<Message>>> =
    loadMessagesPage(acknowledgementKey, chatId, messageType) as SalesIQResult<Flow<List<Message>>>
