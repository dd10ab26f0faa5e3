/*
 * Holds the state and actions behind one chat screen, with the current conversation picked by
 * chatId and acknowledgementKey. setAndRefreshCurrentConversationData sets that conversation and
 * starts collectors that feed the message list, sync-completion data and transfer-progress state
 * flows, so it must run before those flows hold anything for the chat. Use cases are built lazily
 * over singleton repositories. Each action launches them on viewModelScope, on the application
 * scope, or blocks. Edit and reply state flows gate adding and sending messages. The in-chat form
 * flow asks questions, sends stored answers and, once the form is done, opens or leaves the
 * conversation.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import scope.AppScope as ApplicationScope
import appstatus.AppStatusUtils
import repository.BrandRepository
import callbackresults.CallbackError
import app.result.CodedMessage
import app.result.ResultHolder
import app.conversation.ConversationRepository as CallsRepository
import usecase.CallsUseCase as InitiateCallUseCase
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import commonrepository.CommonRepository
import app.chat.reconnect.ConversationManager as ConversationsRepository
import app.conversations.ConversationsArchiver as GetFlowMessage
import app.conversations.ConversationsNotifier as JoinConversation
import app.conversations.ConversationsReader as LeaveAsMissedConversation
import app.conversations.ConversationsLoader as LoadDraftMessageIntoConversationFromForms
import app.chat.actions2.SaveDraftMessage
import app.chat.actions2.sendAppLogs
import app.chat.actions2.typingStatus
import app.chat.actions2.chatOpen
import app.chat.actions2.formSyncCoroutine
import app.chat.actions2.botTriggerChat
import app.chat.actions2.refreshMessagesWithoutVisitor
import app.chat.actions2.StartChatWorker
import app.chat.actions2.visitorInit
import conversationusecases.StartNewConversation
import app.conversations.ChatWaitState as StatusMessageType
import app.conversations.ConversationsSender as UpdateConversation
import app.conversations.invoke
import app.conversations.context
import app.conversations.commonLocalDataSource
import app.conversations.loadDraftMessageIntoConversationFromForms
import dranetix.CommonDataHolder as LogDebugInfo
import app.error.FeatureArea
import app.error.FormContextCompletedError
import app.error.GeneralFailureError
import app.brand.FormCacheRemover as ClearFormUseCase
import app.brand.MessageProvider as GetCurrentFormMessageUseCase
import app.brand.FormLookup as GetFormUseCase
import app.brand.BrandSync as SyncBrandStatusUseCase
import app.brand.FormFetcher as SyncFormUseCase
import app.brand.invoke
import messagesdata.saveFormMessage
import messagesdata.sendFormMessage
import formutils.FormStatusUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.message.DeliveryStatus
import app.message.MessageAction
import app.message.MessageType
import app.message.VerticalPosition
import messagesdata.ChatRepository as MessagesRepository
import messagetemplates.MessageTemplates
import obrevel.invoke
import obrevel.repository
import app.chat.actions2.deleteMessageAndResetState
import app.chat.actions2.deleteMessageOfType
import app.chat.actions2.retrySendMessage
import app.chat.actions2.sendChatMessage
import app.chat.actions2.sendAllMessagesAsSingle
import obrevel.ConversationMessageLoader as AddMessageUseCase
import obrevel.MessageDeleter as AddMessages
import obrevel.MessageCounter as CancelMessageTransfer
import obrevel.MessageUploader as DeleteFeedbackCardsIfExpiredUseCase
import obrevel.MessageSearcher as DeleteMessage
import obrevel.MessagePinner as GetLastMessage
import obrevel.MessageSyncer as GetMessageDataTransferProgressUseCase
import obrevel.MessageCache as GetMessageUseCase
import obrevel.MessagePageLoader as GetMessagesUseCase
import obrevel.MessageTranslator as GetTopAndBottomSyncCompletionData
import obrevel.MessageReactionStore as IsFeedbackExpired
import obrevel.MessageActionChecker as MessageActionUseCases
import obrevel.MessageScrollTarget as PageSyncType
import obrevel.MessageFlagger as ReadMessage
import obrevel.MessageAttachmentLoader as RefreshMessages
import obrevel.MessageFeedbackSender as RetrySendingMessageUseCase
import obrevel.MessageRatingStore as SendAllMessageAsSingleMessage
import obrevel.MessageRecorder as SendContextMessage
import obrevel.MessageFactory as SendMessage
import obrevel.MessageSaver as SyncMessage
import obrevel.MessageSearchIndexer as SyncMessagesTranscript
import obrevel.MessageEditor as UpdateMessageExtras
import obrevel.MessageRetryer as UpdateMessageStatus
import obrevel.MessageSubscriber as UpdateMessageTypingStatus
import app.settings.PreferenceStore as PreferenceHelper
import keys.PreferenceKey
import app.jobs.JobFactory as CallbackResults
import app.error.ErrorMapper
import app.chat.status.ChatPayload
import app.chat.status.ChatStatus
import prefs.ChatPreferences
import common.TimeUtils
import errors.ApiError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import startchat.StartChatCallbacks
import triggerevents.TriggerEvent as Trigger
import triggersrepository.TriggersRepository
import app.triggers.usecases.TriggersLoader as InitiateTrigger
import app.triggers.usecases.TriggersSaver as InitiateVTSTrigger
import audio.playback.ChatFileManager
import audio.playback.DepartmentUtils
import transfer.FileUploadManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

@Keep
class ChatViewModel: ViewModel() {

    /**
     * Id of the conversation now shown; null until setAndRefreshCurrentConversationData or
     * setChatId sets it. Several methods fall back to it when they get no id, such as
     * syncTopSyncCompletionData, saveDraft, getStatusMessage and loadDraftIntoConversationAsync.
     */
    internal var chatId: String? = null
    /**
     * Second key of the current conversation. It is used as the fallback lookup id for the chat
     * and compared in setAndRefreshCurrentConversationData to decide whether a refresh is needed.
     */
    internal var acknowledgementKey: String? = null

    /**
     * Each repository is a singleton fetched on first access; the use cases below wrap one of them
     * and are built lazily too, so nothing is created until a method first needs it.
     */
    val messagesRepository by lazy {
        MessagesRepository.getInstance()
    }

    val conversationsRepository by lazy {
        ConversationsRepository.getInstance()
    }

    val triggersRepository by lazy {
        TriggersRepository.getInstance()
    }

    val commonRepository by lazy {
        CommonRepository.getInstance()
    }

    val brandRepository by lazy {
        BrandRepository.getInstance()
    }

    val cancelMessageTransfer: CancelMessageTransfer by lazy {
        CancelMessageTransfer(messagesRepository)
    }

    val sendAllMessageAsSingleMessage: SendAllMessageAsSingleMessage by lazy {
        SendAllMessageAsSingleMessage(messagesRepository)
    }

    val sendContextMessage: SendContextMessage by lazy {
        SendContextMessage(messagesRepository)
    }

    val sendMessage: SendMessage by lazy {
        SendMessage(messagesRepository)
    }

    val getLastMessage: GetLastMessage by lazy {
        GetLastMessage(messagesRepository)
    }

    val syncMessage: SyncMessage by lazy {
        SyncMessage(messagesRepository)
    }

    val addMessageUseCase: AddMessageUseCase by lazy {
        AddMessageUseCase(messagesRepository)
    }

    val deleteMessage: DeleteMessage by lazy {
        DeleteMessage(messagesRepository)
    }

    val retrySendingMessageUseCase: RetrySendingMessageUseCase by lazy {
        RetrySendingMessageUseCase(messagesRepository)
    }

    val updateMessageStatus: UpdateMessageStatus by lazy {
        UpdateMessageStatus(messagesRepository)
    }

    /**
     * Only its repository is used, by getLastMessage and getFirstMessage, to read the bottom or
     * top message.
     */
    private val getMessageUseCase: GetMessageUseCase by lazy {
        GetMessageUseCase(messagesRepository)
    }

    val getTopAndBottomSyncCompletionData: GetTopAndBottomSyncCompletionData by lazy {
        GetTopAndBottomSyncCompletionData(messagesRepository)
    }

    val updateMessageExtras: UpdateMessageExtras by lazy {
        UpdateMessageExtras(messagesRepository)
    }

    val getMessageDataTransferProgressUseCase: GetMessageDataTransferProgressUseCase by lazy {
        GetMessageDataTransferProgressUseCase(messagesRepository)
    }

    val getMessagesUseCase: GetMessagesUseCase by lazy {
        GetMessagesUseCase(messagesRepository)
    }

    val addMessages: AddMessages by lazy {
        AddMessages(messagesRepository)
    }

    val refreshMessages: RefreshMessages by lazy {
        RefreshMessages(messagesRepository)
    }

    /**
     * getForm(status) returns the form set up for that chat status, used by the form fallback and
     * the "all form messages received" checks.
     */
    private val getFormUseCase: GetFormUseCase by lazy {
        GetFormUseCase(brandRepository)
    }

    /**
     * readMessage calls its repository directly, guarded by currentOnGoingReadMessageIds.
     */
    private val readMessage: ReadMessage by lazy {
        ReadMessage(messagesRepository)
    }

    val syncMessagesTranscript: SyncMessagesTranscript by lazy {
        SyncMessagesTranscript(messagesRepository)
    }

    /**
     * isFeedbackExpired reads a value from this wrapper's repository instead of invoking the use
     * case.
     */
    private val isFeedbackExpired: IsFeedbackExpired by lazy {
        IsFeedbackExpired(messagesRepository)
    }

    /**
     * Only its repository is used, in getStatusMessage, to reach the stored status-message JSON
     * and the context for string resources.
     */
    private val getFlowMessage: GetFlowMessage by lazy {
        GetFlowMessage(conversationsRepository)
    }

    val leaveAsMissedConversation: LeaveAsMissedConversation by lazy {
        LeaveAsMissedConversation(conversationsRepository)
    }

    val joinConversation: JoinConversation by lazy {
        JoinConversation(conversationsRepository)
    }

    /**
     * message.data is the form message currently due to be shown; it is read by
     * getCurrentFormMessage and the form fallback.
     */
    private val getCurrentFormMessageUseCase: GetCurrentFormMessageUseCase by lazy {
        GetCurrentFormMessageUseCase(brandRepository)
    }

    val saveDraftMessage: SaveDraftMessage by lazy {
        SaveDraftMessage(conversationsRepository)
    }

    /**
     * Its repository loads a draft into the conversation from the form; loadDraftIntoConversation
     * calls it.
     */
    private val loadDraftMessageIntoConversationFromForms: LoadDraftMessageIntoConversationFromForms by lazy {
        LoadDraftMessageIntoConversationFromForms(conversationsRepository)
    }

    val deleteFeedbackCardsIfExpiredUseCase: DeleteFeedbackCardsIfExpiredUseCase by lazy {
        DeleteFeedbackCardsIfExpiredUseCase(messagesRepository)
    }

    val updateMessageTypingStatus: UpdateMessageTypingStatus by lazy {
        UpdateMessageTypingStatus(messagesRepository)
    }

    val logDebugInfo: LogDebugInfo by lazy {
        LogDebugInfo(commonRepository)
    }

    val syncFormUseCase: SyncFormUseCase by lazy {
        SyncFormUseCase(brandRepository)
    }

    val syncBrandStatusUseCase: SyncBrandStatusUseCase by lazy {
        SyncBrandStatusUseCase(brandRepository)
    }

    val clearFormUseCase: ClearFormUseCase by lazy {
        ClearFormUseCase(brandRepository)
    }

    private val updateConversation: UpdateConversation by lazy {
        UpdateConversation(conversationsRepository)
    }

    /**
     * Built over callsRepository, which is declared further down; lazy initialisation makes that
     * order harmless, since the repository is only read on first access.
     */
    val initiateCallUseCase: InitiateCallUseCase by lazy {
        InitiateCallUseCase(callsRepository)
    }

    val initiateTrigger: InitiateTrigger by lazy {
        InitiateTrigger(triggersRepository)
    }

    val initiateVTSTrigger: InitiateVTSTrigger by lazy {
        InitiateVTSTrigger(triggersRepository)
    }

    val startNewConversation: StartNewConversation by lazy {
        StartNewConversation(conversationsRepository)
    }

    /**
     * Answers isActionEnabled for edit, reply and similar message actions.
     */
    private val messageActionUseCases: MessageActionUseCases by lazy {
        MessageActionUseCases(messagesRepository)
    }

    @JvmField
    val messagesMutableStateFlow: MutableStateFlow<List<Message?>?> = MutableStateFlow(emptyList())

    /**
     * A read-only view of the same flow; getMessage and the position lookups search its current
     * value.
     */
    val messagesStateFlow: StateFlow<List<Message?>?> by lazy {
        messagesMutableStateFlow.asStateFlow()
    }

    /**
     * Starts with MessageSyncData(true) and is overwritten by syncTopSyncCompletionData whenever
     * the repository has data.
     */
    @JvmField
    val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData(true))

    val messagesSyncDataStateFlow: StateFlow<MessageSyncData> by lazy {
        messagesSyncDataMutableStateFlow.asStateFlow()
    }

    /**
     * Filled by collectMessageDataTransferProgress with each emission for the current chat; the
     * initial value is an empty list.
     */
    @JvmField
    val messageDataTransferProgressMutableStateFlow: MutableStateFlow<List<Any?>> = MutableStateFlow(emptyList())

    val messageDataTransferProgressStateFlow: StateFlow<List<Any?>> by lazy {
        messageDataTransferProgressMutableStateFlow.asStateFlow()
    }

    val callsRepository by lazy {
         CallsRepository.getInstance()
    }

    /**
     * Guard for the string-offset syncMessagesTranscript: set true before the launch and false
     * after the result arrives. While it is true, further calls return without syncing.
     */
    @JvmField
    var isMessagesApiInProgress = false
    /**
     * These two flags are only read and written through their accessors further down; nothing in
     * this class branches on them.
     */
    private var isInitialTranscriptCallCompleted = false
    private var isMessagesReceivedAfterFirstApi = false

    /**
     * When true, sendMessage keeps the reply target after a send. addMessageAsync and
     * addFormMessage set it back to false whenever a reply is pending and the message did not come
     * from a transfer.
     */
    private var dismissEditReplyLayoutInNextUpdate = false
    /**
     * Three states: null until set, true from startNewConversation, otherwise whatever
     * setChatOpeningApiInProgress stores.
     */
    private var isChatOpeningApiInProgress: Boolean? = null

    /**
     * Held so the next collection can cancel the previous one and only one collector writes each
     * flow.
     */
    private var messageDataTransferProgressJob: Job? = null
    private var messageLoadingJob: Job? = null

    /**
     * Non-null while a message is being edited. addMessage, addMessageAsync, addFormMessage,
     * addMessageBlocking and syncMessagesAsync do nothing while it is set. These are vars because
     * the setters swap in a caller's flow; anyone still holding the old flow stops seeing updates
     * after a swap.
     */
    private var currentEditMessage = MutableStateFlow<Message?>(null)
    /**
     * Unique id of the message being replied to. addMessage resolves it to the message in the
     * current list and attaches it as replyTo.
     */
    private var replyMessageUId = MutableStateFlow<String?>(null)
    private var originalMessageContent = MutableStateFlow<String?>(null)

    // Ids of messages whose read call is still running
    private var currentOnGoingReadMessageIds: MutableSet<String?> = LinkedHashSet()

    /**
     * Clears edit and reply targets by value on the current flows; originalMessageContent is left
     * as it is.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    /**
     * A null or false result from the use case both count as disabled.
     */
    fun isActionEnabled(messageAction: MessageAction): Boolean {
        return messageActionUseCases.isActionEnabled(messageAction).data == true
    }

    /**
     * Without a chatId the answer is false. A failure reading the repository value is logged
     * rather than thrown. The final value counts only when it is exactly true, so a null at any
     * step gives false.
     */
    suspend fun isFeedbackExpired() : Boolean {
        val chatId = this.chatId ?: return false
        val repository = isFeedbackExpired.repository
        val response = runCatching {
            repository.isFeedbackExpired
        }.onFailure {
            LiveChatUtil.log(it)
        }

        return com.bumptech.glide.d_2.R0(response).data?.invoke(true, chatId) == true
    }

    /**
     * Runs on the application scope, so leaving the screen does not cancel the cleanup.
     */
    fun deleteFeedbackCardsIfExpired(chatId: String) {
        getAppScope().launch {
            deleteFeedbackCardsIfExpiredUseCase(chatId)
        }
    }

    /**
     * Replaces the flow object itself, not its value; see the note on currentEditMessage.
     */
    fun setCurrentEditMessage(editMessage: MutableStateFlow<Message?>) {
        this.currentEditMessage = editMessage
    }

    fun setReplyMessageUId(replyMsgId: MutableStateFlow<String?>) {
        this.replyMessageUId = replyMsgId
    }

    fun setOriginalMessageContent(content: MutableStateFlow<String?>) {
        this.originalMessageContent = content
    }

    fun getCurrentEditMessage(): MutableStateFlow<Message?> = currentEditMessage

    fun getReplyMessageUId(): MutableStateFlow<String?> = replyMessageUId

    fun getOriginalMessageContent(): MutableStateFlow<String?> = originalMessageContent

    /**
     * On viewModelScope, so the delete is cancelled if the view model is cleared first; scroll is
     * passed straight to the use case.
     */
    fun deleteMessage(chatId: String, messageId: String, scroll: Boolean = false) {
        viewModelScope.launch {
            deleteMessage.invoke(chatId, messageId, scroll)
        }
    }

    fun deleteMessage(chatId: String, messageType: MessageType) {
        viewModelScope.launch {
            deleteMessageOfType(chatId, messageType)
        }
    }

    /**
     * Uses the application scope so the remote delete and state reset finish even after the screen
     * closes.
     */
    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        getAppScope().launch {
            deleteMessageAndResetState(conversationId, messageUId)
        }
    }

    fun cancelMessageTransfer(chatId: String, messageId : String) {
        viewModelScope.launch {
            cancelMessageTransfer.invoke(chatId, messageId)
        }
    }

    /**
     * A null callback is sent as an empty string. One job is launched for the whole batch and
     * registered under "chatId_messageId" for every message. For example, chat "c1" with messages
     * "m1" and "m2" maps both "c1_m1" and "c1_m2" to the same job.
     */
    fun sendAllAsSingleMessage(
        callback: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        val job = getAppScope().launch {
            sendAllMessagesAsSingle(callback.orEmpty(), chatId, visitorId, messages)
        }
        messages.forEach {
            FileUploadManager.uploadJobs[chatId + "_" + it.id] = job
        }
    }

    /**
     * Application scope, so the status write is not tied to this view model's lifetime.
     */
    fun updateMessageStatus(chatId: String, messageId: String, status: DeliveryStatus) {
        getAppScope().launch {
            updateMessageStatus.invoke(chatId, messageId, status)
        }
    }

    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        viewModelScope.launch {
            updateMessageExtras.invoke(messageId, extras)
        }
    }

    /**
     * createNewFile does nothing when the file already exists. FileWriter is opened in append
     * mode, so each call adds the builder's text plus a line break after earlier content. Any
     * error is logged and the same File is still returned, possibly empty or absent.
     */
    fun writeStringToFile(sb: StringBuilder?, conversationID: String?) : File {
        val file = ChatFileManager.getFileFromDisk(conversationID)

        try {
            file.createNewFile()
            BufferedWriter(FileWriter(file, true)).use { bufferWritter ->
                bufferWritter.append(sb)
                bufferWritter.newLine()
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }

        return file
    }

    /**
     * Cancels any earlier collector first, then collects on the application scope. The job keeps
     * running after the view model is cleared until the next call cancels it.
     */
    private fun collectMessageDataTransferProgress(chatId: String) {
        messageDataTransferProgressJob?.cancel()

        messageDataTransferProgressJob = getAppScope().launch {
            getMessageDataTransferProgressUseCase(chatId).collect {
                messageDataTransferProgressMutableStateFlow.value = it
            }
        }
    }

    /**
     * The retry runs as one job. A chained message registers that job under "message.chatId_id"
     * for every chained id; otherwise one key is built from this view model's chatId and
     * message.id.
     */
    fun retrySendingMessage(message: Message, onComplete: ((Any?) -> Unit)? = null) {
        val job = getAppScope().launch {
            retrySendMessage(message, onComplete)
        }

        if (message.isChainedMessage) {
            message.extras?.chainedMessageIds?.forEach {
                FileUploadManager.uploadJobs[message.chatId + "_" + it] = job
            }
        } else {
            FileUploadManager.uploadJobs[chatId + "_" + message.id] = job
        }
    }

    /**
     * An id that matches no department gives null, which falls through to the app-wide status.
     */
    fun getAppStatus(departmentId: String?): ChatStatus {
        val department = DepartmentUtils.findDepartmentById(departmentId)
        return getAppStatus(department)
    }

    /**
     * With a department, only isOnline == true counts as Online, so null means Offline. Without
     * one, the stored AppChatStatus preference decides and defaults to false, which gives Offline.
     */
    fun getAppStatus(department: Channel.Department? = null): ChatStatus {
        return department?.let {
            if(it.isOnline == true) ChatStatus.Online else ChatStatus.Offline
        } ?: run {
            if(PreferenceHelper.getBoolean(PreferenceKey.AppChatStatus, false)) ChatStatus.Online else ChatStatus.Offline
        }
    }

    /**
     * While a message is being edited, the message is dropped and onAddMessageFinished is never
     * called. Otherwise addMessage and then the callback run on Dispatchers.IO, so the callback is
     * not on the main thread.
     */
    @JvmOverloads
    fun addMessageAsync(msg: Message, isFromMessageTransfer: Boolean = false, onAddMessageFinished: () -> Unit = {}) {
        val replyId = replyMessageUId.value
        replyId?.let {
            if(!isFromMessageTransfer) dismissEditReplyLayoutInNextUpdate = false
        }

        if (currentEditMessage.value != null) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            addMessage(msg)
            onAddMessageFinished()
        }
    }

    @JvmOverloads
    fun addFormMessageAsync(chat: SalesIQChat, msg: Form.Message, isFromMessageTransfer: Boolean = false, onAddMessageFinished: () -> Unit = {}) {
        viewModelScope.launch {
            addFormMessage(chat, msg, isFromMessageTransfer, onAddMessageFinished)
        }
    }

    /**
     * The reply check comes before the edit check, so the dismiss flag is reset even when the add
     * is then skipped. On success a refresh broadcast for the chat goes out; the callback runs
     * after the save whatever its result, but not when editing returned early.
     */
    suspend fun addFormMessage(chat: SalesIQChat, msg: Form.Message, isFromMessageTransfer: Boolean = false, onAddMessageFinished: () -> Unit = {}) {
        if (replyMessageUId.value != null && !isFromMessageTransfer) {
            dismissEditReplyLayoutInNextUpdate = false
        }

        if (currentEditMessage.value != null) {
            return
        }

        val result = addMessageUseCase.repository.saveFormMessage(chat, msg, true)
        if (result.isSuccess) {
            sendRefreshBroadCast(chat.chid)
        }
        onAddMessageFinished()
    }

    /**
     * With a pending reply, the message is copied with replyTo set to the matching entry of the
     * current list. If that entry is not loaded, getMessage gives null and replyTo stays null.
     * Nothing happens while editing.
     */
    suspend fun addMessage(msg: Message, addToCurrentConversation: Boolean = true) {
        if (currentEditMessage.value == null) {
            syncMessage(
                if (replyMessageUId.value != null) msg.copy(replyTo = getMessage(replyMessageUId.value)) else msg,
                addToCurrentConversation
            )
        }
    }

    /**
     * Cancels the previous loader so an old chat's flow cannot overwrite the list. If the use case
     * returns no flow, the coroutine ends and the list keeps its last value.
     */
    fun loadMessages(acknowledgementKey: String?, chatId: String?) {
        messageLoadingJob?.cancel()

        messageLoadingJob = viewModelScope.launch(Dispatchers.IO){
            getMessagesUseCase(acknowledgementKey, chatId).data?.collect {
                messagesMutableStateFlow.value = it
            }
        }
    }

    /**
     * Quits when the visitor is not logged in or another sync is running. Arguments go to the use
     * case in its own order, which differs from this method's: lastMessageUId before the active
     * times, and syncType before initialCall.
     */
    fun syncMessagesTranscript(
        tempID: String?,
        lastPerchatID: String?,
        chatId: String,
        lastMsgOffset: String?,
        visitorLastActiveTime: Long? = null,
        operatorLastActiveTime: Long? = null,
        lastMessageUId: String? = null,
        enableMessageTransferCheck: Boolean = false,
        initialCall: Boolean = false,
        syncType: PageSyncType = PageSyncType.Top,
        onSyncFinished: ((Any?) -> Unit)? = null
    ) {
        if(!ChatPreferences.isLoggedIn() || isMessagesApiInProgress) {
            return
        }

        isMessagesApiInProgress = true

        getAppScope().launch {
            val result = syncMessagesTranscript.invoke(
                tempID,
                lastPerchatID,
                chatId,
                lastMsgOffset,
                lastMessageUId,
                visitorLastActiveTime,
                operatorLastActiveTime,
                enableMessageTransferCheck,
                syncType,
                initialCall
            )
            // Cleared before the callback runs, so a callback may start the next sync at once.
            isMessagesApiInProgress = false
            onSyncFinished?.invoke(result)
        }
    }

    /**
     * Reads the chatId field when called; a null result leaves the flow's previous value in place.
     */
    fun syncTopSyncCompletionData() {
        getAppScope().launch {
            getTopAndBottomSyncCompletionData(chatId).data?.let {
                messagesSyncDataMutableStateFlow.value = it
            }
        }
    }

    /**
     * The visitor's answer [msg] to the in-chat form's question ([formSyncCoroutine]):
     * [onFormCompleted] runs once the server says the form is done, [onFormAndDepartmentStatusDiffersFallback]
     * when the department went offline meanwhile.
     */
    fun sendContextMessage(chatId: String, msg: String, messageType: MessageType, onFormCompleted: () -> Unit, onFormAndDepartmentStatusDiffersFallback: () -> Unit) {
        // Runs on the application scope and hands this view model to formSyncCoroutine, which may
        // call back into it.
        getAppScope().launch {
            formSyncCoroutine(this@ChatViewModel, chatId, msg, messageType, onFormCompleted, onFormAndDepartmentStatusDiffersFallback)
        }
    }

    fun sendMessage(
        callback: String?,
        chatId: String,
        visitorId: String,
        msg: String?,
        messageType: MessageType = MessageType.Text,
        clientMessageId: String,
        data: Message.Attachment? = null,
        extras: Message.Extras? = null,
        msgToQuote: Message.RespondedMessage? = null,
        file: File? = null,
        triggeredFromRetry: Boolean = false,
    ) {
        // A retry only clears the edit and reply state below; the send itself is not launched
        // here.
        if(!triggeredFromRetry) {
            // Reply and edit targets are read before the launch because both are cleared right
            // after, while the coroutine may not have run yet.
            val replyId = replyMessageUId.value
            val editMessage = currentEditMessage.value
            val job = getAppScope().launch {
                sendChatMessage(this@ChatViewModel, callback, chatId, visitorId, clientMessageId, replyId, editMessage, msg, messageType, data, extras, msgToQuote, file)
            }
            // Only sends with a file or an attachment register their job, under
            // "chatId_clientMessageId".
            if((file ?: data) != null) FileUploadManager.uploadJobs[chatId + "_" + clientMessageId] = job
        }

        // The reply target survives a send only while dismissEditReplyLayoutInNextUpdate is true.
        // The edit target is always cleared.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            replyMessageUId.value = null
        }
        currentEditMessage.value = null
    }

    /**
     * Runs on Dispatchers.IO inside viewModelScope, so clearing the view model cancels it.
     */
    fun sendLog(encryptedConversationId: String, callback: String?, chatId: String, logs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            sendAppLogs(logs, this@ChatViewModel, callback, chatId, encryptedConversationId)
        }
    }

    /**
     * Sends nothing when both ids are null. Otherwise one local broadcast with action
     * "receivelivechat" and message "refreshchat", with only the non-null extras added. The !!
     * throws if the init provider has no application yet.
     */
    fun sendRefreshBroadCast(chid: String? = null, convId: String? = null, startWaitingTimer: Boolean = false) {
        if (chid != null || convId != null) {
            val localBroadcastManager =
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!)
            val refreshIntent = Intent("receivelivechat")
            refreshIntent.putExtra("message", "refreshchat")
            if (chid != null) {
                refreshIntent.putExtra("chid", chid)
            }

            if (convId != null) {
                refreshIntent.putExtra("conversation_id", convId)
            }

            if (startWaitingTimer) {
                refreshIntent.putExtra("StartWaitingTimer", true)
            }

            localBroadcastManager.sendBroadcast(refreshIntent)
        }
    }

    /**
     * A linear search of the current list. A null msgUId also matches a null entry or one without
     * a uniqueID, so getMessage(null) returns the first such item.
     */
    fun getMessage(msgUId: String?): Message? {
        return messagesStateFlow.value?.firstOrNull {
            it?.uniqueID == msgUId
        }
    }

    fun logDebugInfo(debugInfoData: ChatPayload) {
        getAppScope().launch {
            logDebugInfo.invoke(debugInfoData)
        }
    }

    /**
     * Calls updateConversation with a null unread count and two zero values. Unlike
     * updateUnreadCount, it sends no refresh broadcast afterwards.
     */
    suspend fun endChatTimer(chatId: String?) {
        updateConversation(chatId, null, 0L, 0L)
    }

    suspend fun updateUnreadCount(chatId: String?, unreadCount: Int?) {
        val result = updateConversation(chatId, unreadCount)
        if (result.isSuccess) {
            sendRefreshBroadCast(chatId)
        }
    }

    suspend fun invokeStartChatCallbackFailure(chatId: String?, error: ApiError) {
        // A missing error code is reported as -1.
        StartChatCallbacks.notify(chatId, CallbackResults.failure(CodedMessage(error.code ?: -1, error.message)))
    }

    suspend fun invokeStartChatCallback(chatId: String?) {
        val chat = LiveChatUtil.getChatWithAnyId(chatId)
        // Notifies under the given id with the chat found by any of its ids, or with a
        // ChatNotFound failure.
        StartChatCallbacks.notify(chatId, if (chat != null) ResultHolder(chat) else CallbackResults.failure(CallbackError.ChatNotFound))
    }

    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        var isChatKeyRefreshNeeded = false
        // A refresh is needed whenever the new key differs from the stored one, null included. For
        // example, stored null and new "k1" gives a refresh, while "k1" against "k1" does not.
        if (this.acknowledgementKey == null && !acknowledgementKey.isNullOrEmpty() || acknowledgementKey != this.acknowledgementKey) {
            this.acknowledgementKey = acknowledgementKey
            isChatKeyRefreshNeeded = true
        }

        // Same chat and same key: nothing to reload, so the running collectors stay.
        if (this.chatId != null && chatId == this.chatId && !isChatKeyRefreshNeeded) {
            return
        }

        // Set before the calls below because syncTopSyncCompletionData reads the field, not a
        // parameter.
        this.chatId = chatId

        syncTopSyncCompletionData()
        refreshMessages(acknowledgementKey, chatId)

        loadMessages(acknowledgementKey, chatId)
        collectMessageDataTransferProgress(chatId)
    }

    suspend fun handleFormAndDepartmentStatusDiffersFallback(chat: SalesIQChat?, fallbackAppStatus: ChatStatus?) {
        // first() waits for the flow's first emission; its first element is the pending Question
        // message, if any.
        val question = getMessagesUseCase(
            acknowledgementKey,
            chatId,
            MessageType.Question
        ).data?.first()?.firstOrNull()

        val currentChat = chat ?: LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val department = DepartmentUtils.findDepartmentById(currentChat?.deptid)
        val currentFormMessage = getCurrentFormMessageUseCase.message.data

        // With no question or no chat there is nothing to answer or to open, so nothing is
        // changed.
        if (question == null || currentChat == null) {
            return
        }

        // Keys of the input cards already asked in this conversation, kept in preferences. If the
        // stored value is not a HashSet, the cast gives null and no card counts as asked.
        val requestedMessages = PreferenceHelper.getPreferencesRepository().commonLocalDataSource
            .getPreference(PreferenceKey.OngoingConversationContextRequestedMessages).data as? HashSet<String?>
        val form = fallbackAppStatus?.let { getFormUseCase.getForm(it).data }

        var isPendingQuestionAvailable = false
        // A form message counts as still pending unless its card was already asked and it is
        // either skippable or has a stored value. For example, if name and email were asked and
        // the name is known but the email is empty and required, the email makes this true.
        form?.messages?.forEach { formMessage ->
            val text = getFieldValue(currentChat, viewModel = this, formMessage = formMessage)
            if (requestedMessages != null
                && requestedMessages.contains(formMessage.meta?.inputCard?.type?.let { InputCardType.getKey(it) })
                && (formMessage.meta?.isSkippable == true || !text.isNullOrEmpty())) {
                return@forEach
            }
            isPendingQuestionAvailable = true
        }

        // A form with no current form message only needs its inline form message shown, which
        // addInlineFormMessageAsync does.
        if(currentFormMessage == null && form != null){
            addInlineFormMessageAsync(currentChat)
            return
        }

        // No pending question, or no current form message, marks the form context complete. An
        // online department starts a new conversation; an offline one leaves it as missed with the
        // question's text. Without a department id nothing further happens.
        if (!isPendingQuestionAvailable || currentFormMessage == null) {
            val departmentId = department?.id
            if (department != null && departmentId != null) {
                LiveChatUtil.setFormContextCompleted()
                if (department.isOnline == true) {
                    startNewConversation(
                        currentChat.convID!!,
                        departmentId,
                        currentChat.status,
                        currentChat.attenderEmail,
                        currentChat.attenderid,
                        currentChat.isBotAttender
                    )
                    return
                }
                val content = question.content
                if (content != null) {
                    leaveAsMissedConversation(currentChat.chid!!, currentChat.convID!!, departmentId, content, ChatPreferences.getVisitorId())
                    return
                }
                LiveChatUtil.log("Question content is null")
            }
            return
        }

        // From here a question is still due: the context is marked started, auto reply is turned
        // on and the fallback status is stored for the later completion check.
        LiveChatUtil.setFormContextStarted()
        PreferenceHelper.putBoolean(PreferenceKey.IsOngoingConversationContextAutoReplyOn, true).apply(false)
        // The status the form is asked for, against which its completion checks the department's.
        fallbackAppStatus?.let { PreferenceHelper.put(PreferenceKey.OngoingConversationContextAppStatus, com.bumptech.glide.c_2.I1(it)).apply(false) }
        // syncMessageStatus is false, so the question's local delivery status is left untouched
        // here.
        sendDorveNoFormQuestion(currentChat, question, fallbackAppStatus, false)

        val meta = currentFormMessage.meta ?: return
        val inputCardType = meta.inputCard?.type
        var fieldValue = getFieldValue(currentChat, this, currentFormMessage)
        val messageType: MessageType
        // An empty value on a skippable field is sent as a Skip with "-". A required field keeps
        // Text even when empty, and the empty value then fails the check below, so the question is
        // saved instead.
        if (!fieldValue.isNullOrEmpty() || meta.isSkippable != true) {
            messageType = MessageType.Text
        } else {
            messageType = MessageType.Skip
            fieldValue = "-"
        }

        val isRequestedMessage = requestedMessages != null
                && requestedMessages.contains(inputCardType?.let { InputCardType.getKey(it) })
        // An answer is sent straight away only when the card was already asked, or the field is
        // the department, and a value exists.
        if ((isRequestedMessage || meta.fieldName == "department") && !fieldValue.isNullOrEmpty()) {
            if (currentChat.chid == null) {
                return
            }
            // The current time becomes the id of the answer message.
            val messageId = TimeUtils.currentTime().toString()
            val result = sendContextMessage.repository.sendFormMessage(
                currentChat.convID!!,
                currentChat.chid!!,
                fieldValue,
                messageId,
                messageType,
                true,
                true,
                true
            )
            if (result.isSuccess) {
                sendRefreshBroadCast(currentChat.chid, currentChat.convID)
            }
            if (!result.isSuccess) {
                // Of the mapped errors, only FormContextCompletedError with a known department
                // leads anywhere: the same online-start or offline-missed choice as above. Any
                // other failure just returns.
                val error = result.error
                val errorType = if (error != null) ErrorMapper.map(error, FeatureArea.Messages) else GeneralFailureError.INSTANCE
                val departmentId = department?.id
                if (errorType == FormContextCompletedError.INSTANCE && department != null && departmentId != null) {
                    if (department.isOnline == true) {
                        startNewConversation(
                            currentChat.convID!!,
                            departmentId,
                            currentChat.status,
                            currentChat.attenderEmail,
                            currentChat.attenderid,
                            currentChat.isBotAttender
                        )
                        return
                    }
                    val content = question.content
                    if (content != null) {
                        leaveAsMissedConversation(currentChat.chid!!, currentChat.convID!!, departmentId, content, ChatPreferences.getVisitorId())
                        return
                    }
                    LiveChatUtil.log("Question content is null")
                    return
                }
            }
            return
        }

        // The question has not been asked yet: save it as a form message. On success its card key
        // is added to the asked set and written back, so the next pass treats it as requested.
        val result = addMessageUseCase.repository.saveFormMessage(currentChat, currentFormMessage, false)
        if (result.isSuccess) {
            val messages = requestedMessages ?: HashSet()
            if (inputCardType != null) {
                messages.add(InputCardType.getKey(inputCardType))
            }
            val editor = PreferenceHelper.edit()
            editor.values[PreferenceKey.OngoingConversationContextRequestedMessages] = messages
            editor.apply(true)
        }

        // Without a current chatId the draft is not loaded.
        val currentChatId = this.chatId ?: return
        loadDraftIntoConversation(currentChatId)
    }

    /**
     * Returns the visitor's stored answer for the form field, or null when none is known.
     */
    private fun getFieldValue(chat: SalesIQChat, viewModel: ChatViewModel, formMessage: Form.Message?): String? {
        return when(formMessage?.meta?.inputCard?.type) {
            InputCardType.VisitorName -> {
                val name = PreferenceHelper.getString(PreferenceKey.VisitorName, null)
                // A name that marks an anonymous visitor does not count as an answer.
                if(!LiveChatUtil.isAnnonVisitorbyName(name)) name else null
            }
            InputCardType.VisitorEmail -> {
                PreferenceHelper.getString(PreferenceKey.VisitorEmail, null)
            }
            InputCardType.VisitorPhone -> {
                PreferenceHelper.getString(PreferenceKey.VisitorPhone, null)
            }
            else -> {
                if(formMessage?.meta?.fieldName == "department") {
                    // An empty department name is returned as null.
                    chat.departmentName.takeIf { !it.isNullOrEmpty() }
                } else  if(formMessage?.meta?.inputCard?.type == InputCardType.Campaign) {
                    // Only a stored subscription choice gives an answer, as the localized yes or
                    // no string; with no stored choice the field stays unanswered.
                    if(PreferenceHelper.contains(PreferenceKey.IsCampaignSuggestionsSubscribed)) {
                        (
                                if (PreferenceHelper.getBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed, false))
                                    R.string.livechat_messages_prechatform_conversation_campaign_yes
                                else
                                    R.string.livechat_messages_prechatform_conversation_campaign_no
                                ).let {
                                (viewModel.getApplication()).getString(it)
                            }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    suspend fun sendDorveNoFormQuestion(
        chat: SalesIQChat?,
        message: Message,
        appStatus: ChatStatus? = null,
        syncMessageStatus: Boolean = true,
        onComplete: ((SalesIQResult<*>) -> Unit)? = null
    ) {
        // Logs a stack trace of the caller each time.
        LiveChatUtil.log("sendDorveNoFormQuestion-viewModel " + Log.getStackTraceString(Throwable()))
        // When enabled, the question is first written locally as Sending and later marked Sent or
        // Failure from the form sync result.
        if (syncMessageStatus) {
            syncMessage(message.copy(status = DeliveryStatus.Sending), true)
        }

        val content = message.content
        // An explicit status wins. Otherwise it is worked out from the chat's conversation id,
        // falling back to acknowledgementKey, plus its department and trigger flag.
        val status = appStatus ?: FormStatusUtils.getAppStatus(
            chat?.convID ?: acknowledgementKey,
            chat?.deptid,
            chat != null && chat.isTriggeredChat
        )
        val result = syncFormUseCase(true, content, status)
        // A successful sync means the form still has questions, so start-chat callbacks for the
        // conversation get a FormContextPending failure.
        if (result.isSuccess) {
            val conversationId = chat?.convID
            if (conversationId != null) {
                StartChatCallbacks.notify(conversationId, CallbackResults.failure(CallbackError.FormContextPending))
            }
        }

        if (syncMessageStatus) {
            updateMessageStatus.repository.localDataSource.updateStatus(
                message.chatId,
                message.id,
                if (result.isSuccess) DeliveryStatus.Sent else DeliveryStatus.Failure
            )
        }

        // The callback is handed to ApplicationScope.execute, so it does not run inline in this
        // coroutine.
        ApplicationScope.execute {
            onComplete?.invoke(result)
        }
    }

    fun setDismissEditReplyLayoutInNextUpdate(dismissEditReplyLayout: Boolean) {
        this.dismissEditReplyLayoutInNextUpdate = dismissEditReplyLayout
    }

    fun setChatOpeningApiInProgress(isChatOpeningApiInProgress: Boolean?) {
        this.isChatOpeningApiInProgress = isChatOpeningApiInProgress
    }

    fun getDismissEditReplyLayoutInNextUpdate(): Boolean {
        return this.dismissEditReplyLayoutInNextUpdate
    }

    fun isChatOpeningApiInProgress() = isChatOpeningApiInProgress

    /**
     * Passes no acknowledgement key and waits for the flow's first emission; returns its first
     * Question message or null.
     */
    suspend fun getQuestion(chat: String?) : Message? {
        val questions = getMessagesUseCase(
            null,
            chat,
            MessageType.Question
        ).data?.first()

        val question = questions?.let {
            it.firstOrNull()
        }

        return question
    }

    fun getQuestionBlocking(chatId: String): Message? {
        // Blocks the calling thread until the lookup on Dispatchers.IO completes.
        return runBlocking(Dispatchers.IO) {
            getQuestion(chatId)
        }
    }

    suspend fun loadDraftIntoConversation(chatId: String?) {
        loadDraftMessageIntoConversationFromForms.repository.loadDraftMessageIntoConversationFromForms(chatId)
        // A refresh broadcast is sent unless a message with a non-empty uniqueID is being edited;
        // no edit, or an edit with an empty uniqueID, both refresh.
        currentEditMessage.value?.uniqueID?.let {
           if (it.isEmpty())  sendRefreshBroadCast(chatId)
        } ?: sendRefreshBroadCast(chatId)
    }

    /**
     * Application scope, so the refresh outlives the view model.
     */
    private fun refreshMessages(acknowledgementKey: String?, chatId: String?) {
        getAppScope().launch {
            refreshMessagesWithoutVisitor(acknowledgementKey, chatId)
        }
    }

    /**
     * Bottom gives the newest stored message and Top, in getFirstMessage, the oldest; a failed
     * read gives null.
     */
    suspend fun getLastMessage(chatId: String?, acknowledgementKey: String?): Message? {
        return getMessageUseCase.repository.getMessage(chatId, acknowledgementKey, VerticalPosition.Bottom).data
    }

    suspend fun getFirstMessage(chatId: String?, acknowledgementKey: String?): Message? {
        return getMessageUseCase.repository.getMessage(chatId, acknowledgementKey, VerticalPosition.Top).data
    }

    /**
     * Same as invokeStartChatCallback but launched, and keyed by the acknowledgement key.
     */
    fun invokeStartChatCallbackAsync(acknowledgementKey: String) {
        getAppScope().launch {
            val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
            StartChatCallbacks.notify(acknowledgementKey, if (chat != null) ResultHolder(chat) else CallbackResults.failure(CallbackError.ChatNotFound))
        }
    }

    fun isAllFormMessagesReceivedForTrigger(departmentId: String?) : Boolean{
        val appStatus = getAppStatus(departmentId)
        val currentform = getFormUseCase.getForm(appStatus).data
        val departmentOnline = AppStatusUtils.isOnline(appStatus)
        // Online with neither a form nor a current form message leaves nothing to wait for, so the
        // answer is true.
        if (departmentOnline && currentform == null && getCurrentFormMessage() == null) {
            return true
        } else if (Form.isAllMessagesReceived(currentform, acknowledgementKey, true)) {
            return true
        }

        val currentFormMessage = getCurrentFormMessage()
        // Otherwise only the current form message's receipt for this acknowledgement key decides.
        return Form.Message.isReceived(currentFormMessage, acknowledgementKey)
    }

    fun isAllFormMessagesReceived(departmentId: String?) : Boolean{
        val appStatus = getAppStatus(departmentId)
        val currentform = getFormUseCase.getForm(appStatus).data
        val departmentOnline = AppStatusUtils.isOnline(appStatus)
        // Same checks as the trigger variant; the only difference is false instead of true passed
        // to Form.isAllMessagesReceived.
        if (departmentOnline && currentform == null && getCurrentFormMessage() == null) {
            return true
        } else if (Form.isAllMessagesReceived(currentform, acknowledgementKey,false)) {
            return true
        }

        val currentFormMessage = getCurrentFormMessage()
        return Form.Message.isReceived(currentFormMessage, acknowledgementKey)
    }

    fun setMessagesReceivedAfterFirstApi(value: Boolean) {
        isMessagesReceivedAfterFirstApi = value
    }

    fun isMessagesReceivedAfterFirstApi() = isMessagesReceivedAfterFirstApi

    fun isInitialTranscriptCallCompleted() = isInitialTranscriptCallCompleted

    fun setInitialTranscriptCallCompleted(input: Boolean) {
        isInitialTranscriptCallCompleted = input
    }

    /**
     * The !! throws if the init provider has no application yet.
     */
    fun getApplication(): Application = MobilistenInitProvider.application()!!

    /**
     * onComplete runs inside viewModelScope and is skipped if the view model is cleared first.
     */
    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            onComplete(LiveChatUtil.isMultipleChatRestricted())
        }
    }

    fun sendDorveNoFormQuestionAsync(
        chat: SalesIQChat?,
        msg: Message,
        callBack: ((SalesIQResult<*>) -> Unit)?
    ) {
        getAppScope().launch {
            // No status is passed, so sendDorveNoFormQuestion works it out from the chat; the
            // message's local status is updated.
            sendDorveNoFormQuestion(chat, msg, null, true, callBack)
        }
    }

    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the current acknowledgementKey and chatId; the callback runs on
            // Dispatchers.IO.
            onComplete(getLastMessage.invoke(acknowledgementKey, chatId).data)
        }
    }

    fun addInlineFormMessageAsync(chat: SalesIQChat) {
        getAppScope().launch {
            // Nothing is added when no form message is due. addFormMessage is called with its
            // defaults, so it counts as not from a transfer.
            getCurrentFormMessage()?.let {
                addFormMessage(chat, it)
            }
        }
    }

    fun getMessagePositionUID(id: String) : Int {
        // -1 when the list is null or no item has this uniqueID; 1085 does the same by id.
        return messagesStateFlow.value?.indexOfFirst {
            it?.uniqueID == id
        } ?: -1
    }

    fun getMessagePositionById(id: String) : Int {
        return messagesStateFlow.value?.indexOfFirst {
            it?.id == id
        } ?: -1
    }

    fun saveDraft(editTextContent: String?) {
        viewModelScope.launch {
            // The draft is saved under the chatId field as it is when the coroutine runs.
            saveDraftMessage(chatId, editTextContent)
        }
    }

    fun getStatusMessage(chatId: String?, type: StatusMessageType): String {
        // The argument wins, then the chatId field, then an empty id.
        val conversationId = chatId ?: this.chatId ?: ""
        val repository = getFlowMessage.repository
        val statusMessage = when (type) {
            StatusMessageType.WaitingMessage -> {
                val statusMessagesJson = repository.commonLocalDataSource.getStatusMessagesJson()
                val chatJson = statusMessagesJson?.get("chat")?.let { com.bumptech.glide.d_2.h(it) }
                val waitingMessageText = chatJson?.get("waiting_message")?.let { com.bumptech.glide.d_2.i(it) }
                val waitingMessage = if (!waitingMessageText.isNullOrEmpty()) {
                    // Placeholders are replaced only when the configured text contains '%';
                    // otherwise it is used as is. A missing or empty text falls back to the
                    // built-in resource string.
                    if (waitingMessageText.contains("%")) MessageTemplates.replacePlaceholders(
                        waitingMessageText,
                        LiveChatUtil.getChat(conversationId)
                    ) else waitingMessageText
                } else {
                    null
                }
                waitingMessage ?: repository.context.getString(R.string.livechat_operator_waiting_response)
            }
        }

        return statusMessage
    }

    suspend fun initiateTriggerApi(
        trigger: Trigger,
        chatId: String?,
        departmentId: String?,
        question: String?,
        customAction: String? = null,
        isNewChat: Boolean,
        isRetry: Boolean = false,
        isSilent: Boolean = false,
        isOfflineForm: Boolean = false
    ): SalesIQResult<*> {
        // With tracking on and no custom action, the tracking-based path is used; trigger,
        // departmentId, question, isRetry and isSilent are then not passed on.
        if (UTSUtil.isTrackingEnabled() && customAction.isNullOrEmpty()) {
            return initiateVTSTriggerApi(chatId, isNewChat, customAction, isOfflineForm)
        }
        // The named private overload takes isNewChat before customAction, unlike this method.
        return initiateTrigger(trigger, chatId, departmentId, question, isNewChat, customAction, isRetry, isSilent, isOfflineForm)
    }

    private suspend fun initiateTrigger(
        trigger: Trigger,
        chatId: String?,
        departmentId: String?,
        question: String?,
        isNewChat: Boolean,
        customAction: String? = null,
        isRetry: Boolean = false,
        isSilent: Boolean = false,
        isOfflineForm: Boolean = false
    ): SalesIQResult<*> = withContext(Dispatchers.IO) {
        // The worker runs on Dispatchers.IO and its result is returned as the call's result.
        StartChatWorker(this@ChatViewModel, trigger, customAction, departmentId, chatId, isOfflineForm, question, isNewChat, isRetry, isSilent).run()
    }

    private suspend fun initiateVTSTriggerApi(
        chatId: String?,
        isNewChat: Boolean,
        customAction: String? = null,
        isOfflineForm: Boolean = false
    ): SalesIQResult<*> = withContext(Dispatchers.IO) {
        botTriggerChat(this@ChatViewModel, customAction, isNewChat, chatId, isOfflineForm)
    }

    suspend fun readMessage(chatId: String?, messageId: String?) {
        // An id already being read makes a second call return at once, without waiting for the
        // first to finish.
        if (!currentOnGoingReadMessageIds.contains(messageId)) {
            currentOnGoingReadMessageIds.add(messageId)
            readMessage.repository.readMessage(chatId, messageId)
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }

    /**
     * Skipped while editing; a null list is treated as empty.
     */
    fun syncMessagesAsync(messages: List<Message>?, updateLocalLastMsgId: Long? = null) {
        if (currentEditMessage.value != null) {
            return
        }

        getAppScope().launch {
            typingStatus(updateLocalLastMsgId, this@ChatViewModel, messages.orEmpty())
        }
    }

    fun addMessageBlocking(msg: Message, addToCurrentConversation: Boolean = true) {
        if(currentEditMessage.value != null) {
            return
        }

        // runBlocking without a dispatcher runs addMessage on the calling thread and blocks it
        // until done.
        runBlocking {
            addMessage(msg, addToCurrentConversation)
        }
    }

    fun loadDraftIntoConversationAsync() {
        getAppScope().launch {
            // chatId is read when the coroutine runs, not when this is called.
            chatId?.let {
                loadDraftIntoConversation(it)
            }
        }
    }

    fun getCurrentFormMessage(): Form.Message? {
        return getCurrentFormMessageUseCase.message.data
    }

    fun getCurrentForm(deptId: String?): Form? {
        val appStatus = getAppStatus(deptId)
        return getFormUseCase.getForm(appStatus).data
    }

    fun getAcknowledgementKey(): String? {
        return acknowledgementKey
    }

    fun setAcknowledgementKey(ackKey: String?) {
        this.acknowledgementKey = ackKey
    }

    fun getChatId(): String? {
        return chatId
    }

    /**
     * Unlike setAndRefreshCurrentConversationData, this only stores the id and restarts no
     * collectors.
     */
    fun setChatId(chatId: String?) {
        this.chatId = chatId
    }

    fun join(chatId: String, conversationId: String) {
        getAppScope().launch {
            joinConversation(chatId, conversationId)
        }
    }

    fun leaveAsMissedConversation(
        chatId: String, acknowledgementKey: String,
        departmentId: String, message: String,
        visitorId: String?
    ) {
        getAppScope().launch {
            leaveAsMissedConversation.invoke(chatId, acknowledgementKey, departmentId, message, visitorId)
        }
    }

    fun startCall(context: Context, chat: SalesIQChat) {
        getAppScope().launch {
            visitorInit(chat, context, this@ChatViewModel)
        }
    }

    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String,
        status: Int,
        attenderEmail: String?,
        attenderId: String?,
        isBotAttender: Boolean
    ) {
        // Set before the launch so the flag is already true by the time this returns; chatOpen
        // receives the arguments in its own order.
        isChatOpeningApiInProgress = true
        getAppScope().launch {
            chatOpen(this@ChatViewModel, acknowledgementKey, departmentId, status, isBotAttender, attenderEmail, attenderId)
        }
    }

    /**
     * Work launched here is not cancelled when this view model is cleared, unlike viewModelScope.
     */
    private fun getAppScope(): CoroutineScope {
        return ApplicationScope.scope
    }

    /**
     * The message list's "load more": the older messages of the chat before the oldest shown one
     * ([lastMsgOffset] its server time), for a closed chat ([isChatClosed]) too.
     */
    fun syncMessagesTranscript(
        tempID: String?,
        lastPerchatID: String?,
        chatId: String?,
        rchatId: String?,
        lastMsgOffset: Long?,
        isChatClosed: Boolean,
        scrollTarget: obrevel.MessageScrollTarget
    ) {
        // A null chatId syncs nothing. The offset is passed as a string and scrollTarget as the
        // sync type; every other option keeps the target overload's defaults.
        syncMessagesTranscript(tempID, lastPerchatID, chatId ?: return, lastMsgOffset?.toString(), syncType = scrollTarget)
    }
}
