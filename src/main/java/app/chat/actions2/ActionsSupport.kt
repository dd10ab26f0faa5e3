package app.chat.actions2

import app.brand.FormCacheRemover
import app.brand.FormFetcher
import app.chat.messages2.setTypingState
import app.chat.status.ChatStatus
import app.message.DeliveryStatus
import app.message.MessageType
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import messagesdata.saveFormMessage
import messagesdata.sendFormMessage
import app.messages.RetryType
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.common.result.flag
import errors.ApiError
import kotlinx.coroutines.flow.MutableStateFlow
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import messagesdomain.MessageCleaner
import java.io.File
import obrevel.MessageAttachmentLoader
import obrevel.MessageFeedbackSender
import obrevel.MessageRatingStore
import obrevel.MessageSaver
import obrevel.MessageScrollTarget
import obrevel.MessageSearchIndexer
import obrevel.MessageSearcher

/*
 * The view model's state, its use cases' repository and the repository's calls under the names
 * the view model's actions in this package call them by.
 */

/** The uid of the message the visitor replies to. */
internal val ChatViewModel.replyMessageUId: MutableStateFlow<String?> get() = getReplyMessageUId()

/** The message the visitor edits. */
internal val ChatViewModel.currentEditMessage: MutableStateFlow<Message?> get() = getCurrentEditMessage()

internal val MessageAttachmentLoader.repository: ChatRepository get() = messages as ChatRepository
internal val MessageFeedbackSender.repository: ChatRepository get() = messages as ChatRepository
internal val MessageRatingStore.repository: ChatRepository get() = messages as ChatRepository

internal fun <T> SalesIQResult<T>.data(): T? = data
internal fun <T> SalesIQResult<T>.error(): ApiError? = error

/** Deletes a sent message ([chatMessageId], its uid) of the conversation [chatId] on the server. */
internal suspend fun MessageCleaner.deleteMessageOnServer(chatId: String, chatMessageId: String): SalesIQResult<*> =
    (this as ChatRepository).deleteMessageOnServer(chatId, chatMessageId) as SalesIQResult<*>

/** Re-dates the chat's stored messages (the date headers and times shown); none without a chat id. */
internal suspend fun ChatRepository.refreshMessages(acknowledgementKey: String?, chatId: String?): SalesIQResult<Unit> =
    if (chatId == null) SalesIQResult(ApiError("chatId must not be null"))
    else refreshMessageDates(acknowledgementKey ?: "", chatId)

/** Sends a failed message (and its chain) again; once sent again, whether its file was over the size limit. */
internal suspend fun ChatRepository.retryFailedMessage(chatId: String, messageId: String): SalesIQResult<Boolean> {
    val result = resendPendingMessages(chatId, messageId)
    return result.error?.let { SalesIQResult<Boolean>(it) } ?: SalesIQResult(result.flag)
}

/** Sends several messages (files picked together) in one request. */
internal suspend fun ChatRepository.sendAllMessagesAsSingle(
    acknowledgementKey: String?, chatId: String, conversationId: String, messages: List<Message>, retryType: RetryType?,
): SalesIQResult<Any?> = sendMessages(acknowledgementKey, chatId, conversationId, messages, retryType)

/** Stores a message in its chat, in the list at once when [addToCurrentConversation]. */
internal suspend fun MessageSaver.syncMessage(message: Message, addToCurrentConversation: Boolean): Any? =
    saveMessage(message, addToCurrentConversation)

/** Stores messages in their chats. */
internal suspend fun MessageCleaner.insertMessages(messages: List<Message>, notify: Boolean): SalesIQResult<Unit> =
    (this as ChatRepository).saveMessages(messages, notify)

/** The stored messages. */
internal val MessageCleaner.remoteDataSource: MessagesLocalDataSource get() = (this as ChatRepository).getRemoteSource()

/** Shows the message as being typed (true) or not (null). */
internal suspend fun MessagesLocalDataSource.updateTypingStatus(chatId: String, messageId: String, isTyping: Boolean?) =
    setTypingState(chatId, messageId, isTyping)

/** Deletes the chat's messages of one type (a question, a form prompt ...). */
internal suspend fun MessageSearcher.deleteMessagesByType(chatId: String, type: app.message.MessageType): Any? =
    searchMessages(chatId, type)

/** The in-chat form's current question. */
internal val ChatViewModel.currentFormMessage: Form.Message? get() = getCurrentFormMessage()

/**
 * Sends the visitor's answer [message] to the in-chat form's current question under [messageId]
 * (the conversation [acknowledgementKey], the chat's own id when none).
 */
internal suspend fun MessageCleaner.sendFormMessage(
    acknowledgementKey: String?, chatId: String, message: String?, messageId: String, type: MessageType?,
    isAutoReply: Boolean, preserveQueue: Boolean, isReplay: Boolean,
): SalesIQResult<*> =
    (this as ChatRepository).sendFormMessage(acknowledgementKey ?: chatId, chatId, message, messageId, type, isAutoReply, preserveQueue, isReplay)

/** Stores the form's question in the chat. */
internal suspend fun MessageCleaner.addFormMessage(chat: SalesIQChat, message: Form.Message, sync: Boolean): Result<Unit> =
    (this as ChatRepository).saveFormMessage(chat, message, sync)

/** The stored messages. */
internal val MessageCleaner.localDataSource: MessagesLocalDataSource get() = (this as ChatRepository).localDataSource

/** Drops the kept form of this status (and the form's question). */
internal operator fun FormCacheRemover.invoke(status: ChatStatus?) = removeForm(status)

/** Fetches the form of this status again (see FormFetcher.fetchForm). */
internal suspend operator fun FormFetcher.invoke(forceRefresh: Boolean, downForId: String?, status: ChatStatus): Any? =
    fetchForm(forceRefresh, downForId, status)

/**
 * Stores the visitor's message in its chat and sends it: an edit of the message with [uniqueId]
 * when [isResend] (the message edited is resent), else a reply to it when [hasUniqueId].
 */
internal suspend fun MessageCleaner.sendMessage(
    acknowledgementKey: String?, chatId: String?, conversationId: String?, messageId: String?, uniqueId: String?,
    text: String?, type: MessageType?, attachment: Message.Attachment?, extras: Message.Extras?,
    respondedMessage: Message.RespondedMessage?, files: List<File>?, isResend: Boolean, hasUniqueId: Boolean,
): SalesIQResult<Any?> = addMessage(
    acknowledgementKey, chatId ?: "", conversationId ?: "", messageId ?: "", uniqueId, text, type ?: MessageType.Text,
    attachment, extras, respondedMessage, files, isEdit = isResend, isReply = !isResend && hasUniqueId,
)

/** The error mapper under the name the transcript's sync calls. */
internal typealias ErrorMapper = app.error.ErrorMapper

internal fun <T> SalesIQResult<T>.getData(): T? = data
internal fun <T> SalesIQResult<T>.getError(): ApiError? = error

/** Whether messages came in after the first transcript page was asked for. */
internal var ChatViewModel.isMessagesReceivedAfterFirstApi: Boolean
    get() = isMessagesReceivedAfterFirstApi()
    set(value) = setMessagesReceivedAfterFirstApi(value)

internal val MessageSearchIndexer.messagesRepository: ChatRepository get() = messages as ChatRepository

/**
 * Syncs a page of the chat's transcript from the server into the store (see the repository's
 * syncMessages): the conversation [acknowledgementKey], [conversationId] and [chatId], from the
 * message at [lastMessageOffset] / [lastMessageUId], checking transferred chats when asked.
 */
internal suspend fun ChatRepository.syncMessages(
    acknowledgementKey: String?, conversationId: String?, chatId: String?, lastMessageOffset: String?, lastMessageUId: String?,
    visitorLastActiveTime: Long?, operatorLastActiveTime: Long?, enableMessageTransferCheck: Boolean, syncType: MessageScrollTarget,
) = syncMessages(
    acknowledgementKey, conversationId, chatId, lastMessageOffset, lastMessageUId, visitorLastActiveTime,
    operatorLastActiveTime, false, syncType, true, enableMessageTransferCheck
)

/** Drops the kept form of this status (ClearFormUseCase's deleteForm). */
internal fun FormCacheRemover.deleteForm(status: ChatStatus?) = removeForm(status)

/** Fetches the form of this status again (SyncFormUseCase's sync). */
internal suspend fun FormFetcher.sync(forceRefresh: Boolean, downForId: String?, status: ChatStatus): Any? =
    fetchForm(forceRefresh, downForId, status)

// The chat's fields under the getter names the pre-chat form's intro messages read them by.
internal fun SalesIQChat.getConvID(): String? = convID
internal fun SalesIQChat.getVisitorid(): String? = visitorid
internal fun SalesIQChat.getChid(): String? = chid
internal fun SalesIQChat.getDeptid(): String? = deptid
internal fun SalesIQChat.isTriggeredChat(): Boolean = isTriggeredChat
internal fun SalesIQChat.getAttenderName(): String? = attenderName
internal fun SalesIQChat.isBotAttender(): Boolean = isBotAttender
internal fun SalesIQChat.getAttenderid(): String? = attenderid

/** The application, typed as the caller asks. */
@Suppress("UNCHECKED_CAST")
internal fun <T : android.app.Application> ChatViewModel.getApplication(): T = getApplication() as T

/**
 * A copy of the message under the names the pre-chat form's intro messages give its parts:
 * [type] the message type, [time] its client time, [msgTempId] its id, [messageResId] the text's
 * string resource, [defaultSubtitle] the text, [modifiedTime] the server time, [senderName] the
 * sender's name, [isShowAttenderDetails] whether the sender's name and picture show;
 * [receivedPosition] has no part of its own (the list orders by time).
 */
internal fun Message.copy(
    type: MessageType = messageType,
    status: DeliveryStatus = this.status,
    time: Long = clientTime,
    msgTempId: String = id,
    messageResId: Int? = stringResourceId,
    defaultSubtitle: String? = content,
    modifiedTime: Long = serverTime,
    @Suppress("UNUSED_PARAMETER") receivedPosition: Long = 0L,
    sender: String? = this.sender,
    senderName: app.message.DisplayName? = senderDisplayName,
    isShowAttenderDetails: Boolean = canShowSenderName,
): Message = copy(
    messageType = type, status = status, clientTime = time, id = msgTempId, stringResourceId = messageResId,
    content = defaultSubtitle, serverTime = modifiedTime, sender = sender, senderDisplayName = senderName,
    displayName = senderName?.text ?: displayName, canShowSenderName = isShowAttenderDetails,
    canShowSenderAvatar = isShowAttenderDetails,
)

/** Starts a call with the chat of that conversation (the chat's visitor id) through the calls use case. */
internal suspend fun usecase.CallsUseCase.initiateCall(visitorId: String, @Suppress("UNUSED_PARAMETER") attenderName: String?): Any? {
    val chat = com.zoho.livechat.android.utils.LiveChatUtil.getChatWithAnyId(visitorId) ?: return null
    return invoke(com.zoho.livechat.android.provider.MobilistenInitProvider.application()!!, chat)
}

/**
 * The trigger's chat started (StartChatWorker's ChatStarter.start, from the view model's
 * initiateTrigger): the chat server answers the visitor's [event] with its trigger in the
 * conversation [acknowledgementKey] ([customAction] the app's action, [botId] the bot asked for,
 * [language] the visitor's; the kept trigger is sent along when [useCache]; [notWidgetInteraction]
 * false for a widget interaction); the answer is the fired trigger's id. The screen's name is read
 * by the repository itself.
 */
internal object TriggerChatStarter {
    suspend fun start(
        repository: triggersrepository.TriggersRepository,
        event: triggerevents.TriggerEvent,
        customAction: String?,
        botId: String?,
        acknowledgementKey: String?,
        @Suppress("UNUSED_PARAMETER") screenName: String?,
        language: String?,
        hasCustomChatId: Boolean,
        viaTracking: Boolean,
        useCache: Boolean,
        notWidgetInteraction: Boolean,
        ignoreDelay: Boolean,
    ): SalesIQResult<String> {
        val result = repository.initiateTrigger(
            event, customAction, botId, acknowledgementKey, language, hasCustomChatId, useCache, ignoreDelay,
            !notWidgetInteraction, viaTracking
        )
        return result.error?.let { SalesIQResult<String>(it) } ?: SalesIQResult(result.data?.triggerId ?: "")
    }
}
