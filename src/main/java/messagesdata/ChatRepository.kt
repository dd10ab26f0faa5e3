/*
 * Keeps the app's chat messages in step between the local messages table, the chat server's
 * message API and the local conversations, through one repository that getInstance builds lazily
 * over the database, preferences and remote sources. A send first stores a row as Sending,
 * Uploading or Failure and then calls the server. Holding a message lock, it then checks whether
 * the row is still waiting for its real-time echo; if so the row moves to WaitingForWms and a
 * launched coroutine waits for the echo. syncMessages fetches pages by scroll target and keeps,
 * per chat, sync times (a Top time of -2 meaning nothing older is left) and lists of server times
 * not yet synced. Resend, failure marking and deletion follow a message's chain through its
 * extras' chainedMessageIds, and ChatRepository extensions at the end answer the conversation's
 * pre-chat form, sometimes answer the next question automatically, and store the form's prompts as
 * messages.
 */
package messagesdata

import app.chat.reconnect.ConversationManager as ConversationsRepository
import android.app.Application
import dorveno.DorveNoDispatchLambda
import com.appsbunches.alreefstore.R
import com.bumptech.glide.R0
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.remote.responses.c
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.reconnect.withData
import json.GsonProvider
import json.MapperDefaults
import mappers.MessageMapper
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import app.message.VerticalPosition
import hashing.Hashing as DisplayNameUtils
import preferences.PreferenceHelper
import remote.MessagesRemoteDataSource as MessageApi
import errorlogsremote.ErrorLogsRemoteDataSource as ReportsRemoteDataSource
import errorlogs.GeneralErrorLog as ErrorReport
import errorlogs.ErrorLog as Report
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import obrevel.MessageScrollTarget as SyncDirection
import utils.StringUtils
import chat.injection.WaitingChatRepository as WaitingChatUtils
import com.google.gson.Gson
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import local.MessagesLocalDataSource
import mappers.toMessage
import mappers.toMessageEntity
import app.message.TriggerType as MessageMode
import conversationsremote.ConversationsRemoteDataSource

import remote.MessagesRemoteDataSource
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import common.TimeUtils
import json.MapperDefaults as MappingConfig
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job
import util.isNotNullAndNotEmpty

import util.toSafeLong
import transfer.FileUploadManager as UploadManager
import common.DataModule as PreferencesProvider
import scope.AppScope as ChatCoroutineScope
import app.coroutines.ChatMutex
import com.zoho.livechat.android.modules.common.result.withFlag
import app.utils.toLongValue
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import common.DataModule
import keys.PreferenceKey
import errors.ApiError
import app.chat.status.ChatStatus as LiveChatAppStatus
import livechat.startup.ConversationStore as ConversationSyncer
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType as f_2
import java.util.HashSet
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import common.DataModule as Dispatchers
import hashing.Hashing
import mappers.MessageMapper as MessageEntityMapper
import mappers.MessageListMapper
import result.error
import scope.AppScope
import com.bumptech.glide.d_2
import com.zoho.livechat.android.modules.common.data.remote.responses.b_2
import app.coroutines.ChatMutex as SyncLocks
import common.DataModule as AppData
import app.message.ContentType
import obrevel.MessageScrollTarget
import errorlogs.ExceptionErrorLog as DetailedFailure
import errorlogs.GeneralErrorLog as GeneralFailure
import mappers.toMessageEntities
import com.zoho.livechat.android.modules.common.result.SalesIQResult as RepositoryResult
import utils.isNotNull
import utils.isNull
import utils.parseInt
import androidx.sqlite.db.SimpleSQLiteQuery
import json.MapperDefaults as MappingOptions
import android.annotation.SuppressLint
import app.messages.MessageProgressUpdater
import app.messages.MessageSentDelay
import app.messages.RetryType
import appcontext.AppContextHolder
import chat.unsynced.addUnSyncedTime
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.MutableStateFlow
import messagesdomain.MessageCleaner
import app.chat.messages.MessageDao
import feedback.FeedbackVisibilityCheck
import audio.playback.DepartmentUtils as DepartmentUtil
import session.ChatSessionHolder as LiveChatStateObject
import chat.forms.FormsRemoteDataSource
import state.LiveChatState

/**
 * The messages repository, one per process ([getInstance]): sends, syncs, stores, reads and
 * deletes chat messages, between the local `messages` table ([MessagesLocalDataSource]), the chat
 * server's message API ([MessagesRemoteDataSource]) and the conversations' local store.
 */
@SuppressLint("StaticFieldLeak")
class ChatRepository(
    @JvmField val application: Application,
    private val attachmentQueueManager: Lazy<*>,
    private val chatQueueManager: Lazy<*>,
    private val syncQueueManager: Lazy<ReportsRemoteDataSource>,
    private val chatSettings: Lazy<PreferenceHelper>,
    private val channelStore: Lazy<ConversationsLocalDataSource>,
    private val syncSource: Lazy<MessageApi>,
    private val remoteSource: Lazy<MessagesLocalDataSource>,
    private val chatFilter: (Any?, Any?) -> Any?
) : MessageCleaner {

    /**
     * Each of these getters reads its Lazy on every access, so a dependency is created the first
     * time it is used and the same instance is returned afterwards; constructing the repository
     * builds none of them.
     */
    val settings get() = chatSettings.value
    /**
     * JvmName keeps the generated getter from clashing on the JVM with the function
     * getConversationsLocalDataSource() declared below; Java callers reach this property as
     * conversationsLocal().
     */
    @get:JvmName("conversationsLocal")
    val conversationsLocalDataSource get() = channelStore.value
    /**
     * The server's message API, the same instance that getSyncSource() and
     * messagesRemoteDataSource return; readMessage2 sends read receipts through it.
     */
    val messageApi get() = syncSource.value
    /**
     * Renamed on the JVM for the same reason as above: the function getMessagesLocalDataSource()
     * already takes the default getter name.
     */
    @get:JvmName("messagesLocal")
    val messagesLocalDataSource get() = remoteSource.value


    /**
     * These lazies create their own instances on first use rather than sharing the ones passed to
     * the constructor.
     */
    private val messagesRemoteDataSourceLazy = lazy { MessagesRemoteDataSource() }
    private val messagesLocalDataSourceLazy = lazy { MessagesLocalDataSource() }
    private val conversationsLocalDataSourceLazy = lazy { ConversationsLocalDataSource() }
    private val conversationsRemoteDataSourceLazy = lazy { ConversationsRemoteDataSource() }
    /**
     * The conversation manager that sendChatMessage asks to sync a chat after storing its message.
     */
    private val conversationsRepositoryLazy = lazy { ConversationsRepository(application) }
    private val usersSharedPrefsLazy = lazy { PreferenceHelper(application) }

    // Where a piece uses a name that stands for a held dependency, the name resolves here.
    private val usersSharedPrefs get() = settings
    /**
     * The form extensions below look conversations up by acknowledgement key through this name.
     */
    internal val conversationsLocal get() = conversationsLocalDataSource
    /**
     * The private getter is renamed on the JVM so it does not clash with
     * getMessagesRemoteDataSource(); like that function, it returns the constructor's syncSource.
     */
    @get:JvmName("messagesRemote")
    private val messagesRemoteDataSource get() = syncSource.value
    /**
     * remote is the repository itself, so remote.updateMessageStatus and remote.insertMessage in
     * the form extensions call this class's own methods.
     */
    internal val remote get() = this
    /**
     * A second conversation manager, separate from conversationsRepositoryLazy: the single-message
     * send uses it to sync a conversation after certain error codes, and the form extensions read
     * stored visitor fields through it.
     */
    internal val attachmentsLazy = lazy { ConversationsRepository(application) }

    /** The running upload progress per chat id, one entry per message being uploaded. */
    val messageProgressState = lazy { MutableStateFlow<Map<String, List<MessageProgress>>>(emptyMap()) }

    /**
     * The private application extension below reads the repository's Application through this
     * getter.
     */
    val context: Application get() = application

    /**
     * JvmName avoids a clash with the getter of the settings property, which would also be
     * getSettings() on the JVM.
     */
    @JvmName("settingsSource")
    fun getSettings(): PreferenceHelper = chatSettings.value

    /**
     * Despite its name this returns the local messages data source, so every getRemoteSource()
     * call in this class reads or writes the local table.
     */
    fun getRemoteSource(): MessagesLocalDataSource = remoteSource.value

    /**
     * The server's message API, used by fetchAndStoreMessages and the single-message send.
     */
    fun getSyncSource(): MessagesRemoteDataSource = syncSource.value

    /**
     * The seconds a triggered bot's chat waits before its messages are fetched again, as the
     * server gives them for the conversation (of [visitorId] when no chat id is known yet).
     */
    suspend fun getReconnectDelay(visitorId: String, chatId: String?): SalesIQResult<String?> {
        // Without a screen name the call returns an error result and no request is made.
        val screenName = settings.getScreenName() ?: return SalesIQResult(errors.ApiError("screenName is null"))
        // The chat id is preferred; the visitor id is sent only while no chat id is known.
        return messagesRemoteDataSource.getReconnectDelay(screenName, chatId ?: visitorId).c()
    }

    /** A conversation's messages fetched again from the server (after a reconnection, [target] Reconnection) and stored. */
    suspend fun fetchMessages(
        acknowledgementKey: String?, conversationId: String?, chatId: String?, rChatId: String?, lastMessageOffset: String?,
        visitorLastActiveTime: Long?, operatorLastActiveTime: Long?, initialCall: Boolean, target: SyncDirection,
    ) = syncMessages(acknowledgementKey, conversationId, chatId, lastMessageOffset, null, visitorLastActiveTime, operatorLastActiveTime, initialCall, target, true, false)

    /**
     * These four functions return the same lazies as the properties above, under the names other
     * callers use.
     */
    fun getMessagesLocalDataSource(): MessagesLocalDataSource = remoteSource.value

    fun getMessagesRemoteDataSource(): MessagesRemoteDataSource = syncSource.value

    fun getConversationsLocalDataSource(): ConversationsLocalDataSource = channelStore.value

    fun getPreferencesLocalDataSource(): PreferenceHelper = chatSettings.value

    /** Sends one message (first send, retry, edit or reply); see [sendMessage2]. */
    suspend fun sendMessage(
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
        retryType: RetryType?,
        isEdit: Boolean = false,
        isReply: Boolean = false
    ): ApiResult<Any?> = sendMessage2(
        acknowledgementKey ?: "", chatId, conversationId, messageId, uniqueId, text, type, attachment, extras,
        respondedMessage, files, retryType, isEdit, isReply
    ) as ApiResult<Any?>

    /**
     * MessageCleaner's entry point: it passes every argument unchanged to sendMessage, which then
     * puts an empty string in place of a null acknowledgement key.
     */
    override suspend fun addMessage(
        acknowledgementKey: String?, chatId: String, conversationId: String, messageId: String, uniqueId: String?,
        text: String?, type: MessageType, attachment: Message.Attachment?, extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?, files: List<File>?, retryType: RetryType?, isEdit: Boolean, isReply: Boolean
    ): ApiResult<Any?> = sendMessage(
        acknowledgementKey, chatId, conversationId, messageId, uniqueId, text, type, attachment, extras, respondedMessage,
        files, retryType, isEdit, isReply
    )

    /** The feedback-expiry check the message mappers apply, under the name the list collector reads. */
    val mapperConfig: (Any?, Any?) -> Any? get() = chatFilter

    /** Waits for the real-time echo of a sent message; without one it becomes WmsFailure. */
    suspend fun awaitWmsAcknowledgement(conversationId: String, chatId: String, messageId: String) {
        // This runs in the caller's coroutine until the wait ends. Both send paths launch it on
        // the app scope, so the send itself returns without waiting.
        MessageSentDelay(this, conversationId, messageId, chatId).invoke()
    }

    /**
     * The batch send reaches the same wait under this name.
     */
    suspend fun handleWmsDelay(conversationId: String, chatId: String, messageId: String) {
        awaitWmsAcknowledgement(conversationId, chatId, messageId)
    }

    /** Publishes an upload's progress (called from the upload's thread). */
    fun onUploadProgress(chatId: String, messageId: String, progress: Int) {
        // Hands the update to scheduleSync, which launches it in a coroutine, so a call from the
        // upload's thread does not suspend.
        scheduleSync(chatId, messageId, progress)
    }

    /** Publishes a download's progress; null drops the message from the progress list. */
    fun updateMessageProgress(chatId: String, messageId: String, progress: Int?) {
        // Goes through the same launch as onUploadProgress; the send paths pass 0 to start a
        // message's progress and null to end it.
        scheduleSync(chatId, messageId, progress)
    }

    /**
     * Reorders its arguments for MessageProgressUpdater: scheduleSync passes the message id,
     * progress and chat id in that order, and the updater takes the chat id, progress and message
     * id.
     */
    private suspend fun syncJob(repository: ChatRepository, messageId: String, progress: Int?, chatId: String) {
        MessageProgressUpdater(repository, chatId, progress, messageId).invoke()
    }

    /** Whether the server's message is already in the local table; null when it can't be told. */
    suspend fun isMessageStored(message: MessageResponse, chatId: String?): Boolean? {
        // A response without a message id cannot be matched to a row.
        val messageId = message.messageId ?: return null
        if (chatId == null) return null
        // The row is looked up by message id within the chat; a failed lookup leaves data null, so
        // the answer is false.
        return getRemoteSource().getMessage(chatId, null, null, messageId).data != null
    }

    /**
     * Fetches the messages edited or deleted on the server since [fromTime] (up to [toTime]) and
     * stores them over the local rows, then records [toTime] as the conversation's last
     * modification seen.
     */
    suspend fun syncModifiedMessages(
        acknowledgementKey: String?,
        conversationId: String,
        chatId: String?,
        visitorId: String?,
        fromTime: Long,
        toTime: Long,
        limit: Int
    ) {
        // Without a screen name nothing is fetched and the stored last-modified time stays as it
        // was.
        val screenName = settings.getScreenName() ?: return
        // No direction and no filter are sent, so only fromTime, toTime and limit bound the
        // window.
        val response = messagesRemoteDataSource.getMessages(screenName, conversationId, limit, fromTime, toTime, null, null)
        val messages = response.data
        // After a failed request, an empty body or a null chat id, the last-modified time is not
        // advanced, so a later sync asks for the same window again.
        if (!response.isSuccess || messages == null || chatId == null) return
        // The chat may not be stored locally; the list mapper then takes the chat id given here.
        val chat = conversationsLocalDataSource.getChat(chatId)
        // mapperConfig() with parentheses calls the private function that returns the default
        // Gson, not the feedback-check property of the same name.
        val entities = toMessageEntities(
            messages, application, chat, acknowledgementKey, conversationId, chatId, visitorId,
            settings.getVisitorId(), mapperConfig()
        )
        messagesLocalDataSource.insertMessages(entities)
        // The time is recorded only after insertMessages returns, so an exception while storing
        // leaves the old time in place.
        conversationsLocalDataSource.updateMessageLastModifiedTime(chatId, toTime)
    }

    /** Points the conversation's last message at the newest local message. */
    suspend fun updateLastMessage(acknowledgementKey: String?, chatId: String?) {
        // A failed lookup and an empty chat both return here without touching the conversation.
        val lastMessage = getLastMessage(acknowledgementKey, chatId, false).data ?: return
        // The conversation is addressed by the found message's chat id, not by the chatId
        // argument.
        conversationsLocalDataSource.updateLastMessage(lastMessage.chatId, lastMessage)
    }

    /** Records server times whose messages are not stored yet, so a later sync fills the gap. */
    suspend fun addUnSyncedTimes(repository: ChatRepository, chatId: String?, times: List<Long>) {
        if (chatId == null) return
        // Each time is added with its own call, through the conversations store of the repository
        // passed in rather than this one's.
        times.forEach { repository.conversationsLocalDataSource.addUnSyncedTime(chatId, it) }
    }

    /**
     * Both helpers copy their list into an ArrayList for getEmptyFieldsText. For example, [(null,
     * "zldt"), ("abc", "screenName")] gives "zldt.", because only entries whose first value is
     * null or empty are named.
     */
    private fun joinVariableNames(variables: List<Pair<String?, String>>): String = getEmptyFieldsText(ArrayList(variables))

    private fun joinMissingValues(values: List<Pair<String?, String>>): String = getEmptyFieldsText(ArrayList(values))

    /**
     * The Gson that toMessageEntities receives in the sync paths.
     */
    private fun mapperConfig() = MappingConfig.DEFAULT

    /** The resend path's call: the chained messages of one conversation, sent again as one batch. */
    @JvmName("resendMessages")
    suspend fun sendMessages(
        acknowledgementKey: String?,
        chatId: String?,
        conversationId: String,
        messages: List<Message>,
        retryType: RetryType?
    ): ApiResult<Any?> {
        // Null ids become empty strings before the batch send; the cast turns its untyped result
        // into an ApiResult.
        @Suppress("UNCHECKED_CAST")
        return sendMessages(acknowledgementKey ?: "", chatId ?: "", conversationId, messages.toMutableList(), retryType) as ApiResult<Any?>
    }

    /**
     * The DAO behind the local data source, called directly by the status and id updates below.
     */
    fun getMessagesDao(): MessageDao = messagesLocalDataSource.messagesDao

    /** Stores a row as it is; [notify] tells the message list at once. */
    suspend fun insertMessage(entity: MessageEntity, notify: Boolean) = messagesLocalDataSource.insertMessage(entity, notify)

    /** The chat's newest row (typing indicators left out). */
    suspend fun getLastMessage(chatId: String): SalesIQResult<MessageEntity?> = messagesLocalDataSource.getLastMessageEntity(chatId)

    /** The rows of the chat (or, without one, of the acknowledgement key) in any of these statuses. */
    suspend fun getMessagesByStatus(acknowledgementKey: String?, chatId: String?, statuses: List<DeliveryStatus>): SalesIQResult<List<MessageEntity>> =
        runCatching { getMessagesDao().getMessagesByStatus(acknowledgementKey, chatId, statuses) }.R0()

    /** The rows of this type in the chat (or, without one, under the acknowledgement key), as they change. */
    fun getMessagesFlow(acknowledgementKey: String?, chatId: String?, type: MessageType): SalesIQResult<Flow<List<MessageEntity>?>> = when {
        // A chat id wins; the acknowledgement key is used only when no chat id is known.
        chatId != null -> messagesLocalDataSource.getMessagesOfType(null, chatId, type)
        // The DAO's flow is wrapped as a successful result, and the type is matched by its stored
        // string value.
        acknowledgementKey != null -> SalesIQResult(getMessagesDao().getMessagesByTypeAndKey(acknowledgementKey, type.stringValue))
        else -> SalesIQResult.failure(Throwable("Both acknowledgement key and chat id cannot be null for getMessagesFlow()"))
    }

    /**
     * Once the server has given the conversation its ids, the rows stored under the acknowledgement
     * key (and under the chat's previous, temporary id) take them.
     */
    suspend fun updateConversationIds(oldChatId: String?, acknowledgementKey: String?, conversationId: String?, chatId: String?, rChatId: String?) {
        // Rows filed under the temporary chat id move to the real one. Nothing moves when the two
        // ids are equal or either is null.
        if (oldChatId != null && chatId != null && oldChatId != chatId) getMessagesDao().updateChatId(chatId, oldChatId)
        // After the chat id move, every row under the acknowledgement key takes the conversation
        // id, chat id and rChatId.
        if (acknowledgementKey != null) getMessagesDao().updateConversationIds(acknowledgementKey, conversationId, chatId, rChatId)
    }

    /** Sets the status of the conversation's messages of this type (e.g. its question once it is synced). */
    suspend fun updateStatusByType(conversationId: String, type: MessageType, status: DeliveryStatus) =
        getMessagesDao().updateStatusByConversationId(conversationId, type.stringValue, status)

    /** Sets the status of the messages of this type stored under the conversation's key (or chat id). */
    suspend fun updateStatusForConversation(key: String?, type: MessageType, status: DeliveryStatus) {
        // A null key leaves every row unchanged.
        if (key != null) getMessagesDao().updateStatusByKeyOrChat(key, type.stringValue, status)
    }

    /** Removes every stored message of the chat (and of the conversation, when its id is given). */
    suspend fun deleteMessages(chatId: String, conversationId: String?) {
        // notifyMessagesUpdated runs after the delete, so the list is told once the rows are gone.
        getMessagesDao().deleteConversationMessages(chatId, conversationId)
        messagesLocalDataSource.notifyMessagesUpdated()
    }

    /** The preferences, under the name the feedback-expiry check reads them by. */
    val preferenceHelper: PreferenceHelper get() = settings

    /** Whether a chat's feedback card has expired: invoked with (skipped?, chat id), answers a Boolean. */
    val isFeedbackExpired: (Any?, Any?) -> Any? get() = chatFilter

    /** Deletes the chat's feedback cards once the feedback may no longer be given. */
    suspend fun deleteFeedbackCardsIfExpired(chatId: String, isSkip: Boolean): SalesIQResult<Unit> = try {
        // Only an answer of exactly true deletes the cards; false, null or any other value keeps
        // them.
        if (isFeedbackExpired(isSkip, chatId) == true) {
            messagesLocalDataSource.deleteMessagesByType(chatId, MessageType.Feedback)
        }
        SalesIQResult(Unit)
    } catch (e: Throwable) {
        // Any exception while checking or deleting is logged and returned as an error result
        // instead of being thrown.
        LiveChatUtil.log(e)
        SalesIQResult(ApiError(e.message ?: "Feedback cards not deleted"))
    }

    /** Sets a message's delivery status (chat id, then message id). */
    suspend fun updateMessageStatus(chatId: String, messageId: String, status: DeliveryStatus) =
        messagesLocalDataSource.updateStatus(chatId, messageId, status)

    /** Stores a message built locally (a form prompt) in the chat's transcript. */
    suspend fun insertMessage(chat: SalesIQChat?, message: Message) {
        // A null chat stores nothing. The chat is not used otherwise, because saveMessages takes
        // the chat id from the message.
        if (chat == null) return
        // A null sync leaves the row's read status as the mapper set it.
        saveMessages(listOf(message), null)
    }

    // Used when mapping entities that refer to other messages.
    val messageMapper: (MessageEntity) -> Message = { it.toMessage(application, gson, false, false, null) }

    /**
     * instance holds the one repository, and getInstance sets it while holding lock.
     */
    companion object {
        @JvmField
        var instance: ChatRepository? = null

        @JvmField
        val lock = Any()

        /** The one repository, built on first use over the app's database, preferences and server API. */
        @JvmStatic
        @JvmOverloads
        fun getInstance(application: Application = AppContextHolder.getApplication()): ChatRepository =
            instance ?: synchronized(lock) {
                // The second check inside synchronized means that two threads which both pass the
                // first check still build only one repository.
                instance ?: ChatRepository(
                    application,
                    lazy { Unit },
                    lazy { Unit },
                    lazy { ReportsRemoteDataSource() },
                    lazy { PreferenceHelper(application) },
                    lazy { ConversationsLocalDataSource() },
                    lazy { MessagesRemoteDataSource() },
                    lazy { MessagesLocalDataSource(MobilistenDatabase.getInstance(application).messagesDao()) },
                    // Whether a chat's feedback card has expired (skipped?, chat id); it reads the repository itself.
                    { a, b -> FeedbackVisibilityCheck(2, instance!!).invoke(a, b) }
                ).also { instance = it }
            }

        /**
         * The app-wide Gson from GsonProvider, read on every access.
         */
        @JvmStatic
        val gson: Gson
            get() = GsonProvider.gson

        // Joins the labels of the entries whose value is missing, ending with a full stop.
        @JvmStatic
        fun getEmptyFieldsText(fields: ArrayList<Pair<Any?, String>>): String =
            "${fields.filter { it.first?.toString().isNullOrEmpty() }.joinToString(", ") { it.second }}."
    }

    /**
     * Stores the referenced message when a zuid is known, then always asks the conversation
     * manager to sync the chat.
     */
    suspend fun sendChatMessage(messageRef: Ref.ObjectRef<Message?>, chat: SalesIQChat) {
        // The zuid becomes the sender of a message that has none; without a zuid no row is
        // written.
        val zuid = usersSharedPrefs.zuid
        if (zuid != null) {
            val entity = messageRef.element?.toMessageEntity(gson, zuid)
            if (entity != null) {
                // notify true tells the message list at once.
                messagesLocalDataSource.insertMessage(entity, true)
            }
        }
        // Runs whether or not a row was stored.
        conversationsRepositoryLazy.value.syncConversation(chat.chid)
    }

    /**
     * Recomputes each stored message's bot flag and date label for the conversation, then writes
     * the rows back.
     */
    suspend fun refreshMessageDates(conversationId: String, chatId: String): ApiResult<Unit> {
        // A chat stored locally is one of the two conditions for working out date labels.
        val chat = conversationsLocalDataSource.getChat(chatId)
        // Only the first emission of the messages flow is read, so this works on a one-time
        // snapshot.
        val messages = messagesLocalDataSource.getMessages(conversationId, chatId).data?.firstOrNull()
        if (messages != null) {
            // The index is needed to treat the last row differently.
            val updatedMessages = messages.mapIndexed { index, entity ->
                val message = entity.toMessage(application, gson, false, false, null)
                val time = entity.time.copy(formattedClientTime = TimeUtils.formatTime(entity.time.clientTime))
                // A row counts as a bot message when it is a Question, or when its sender starts
                // with "$", it has no operation user and its mode is not Trigger.
                val isBot = message.messageType == MessageType.Question ||
                    (message.sender?.startsWith("$") == true &&
                        message.meta?.operationUser == null &&
                        (message.mode == null || message.mode != MessageMode.Trigger))
                var updatedEntity = entity.copy(isBot = isBot, time = time)
                // This is the day label of the message's client time. Any label other than today's
                // is put in front of the time, giving for example "<yesterday label>, <time>".
                val dateDifference = LiveChatUtil.getDateDifference(application, updatedEntity.time.clientTime)
                var formattedClientTime = updatedEntity.time.formattedClientTime
                if (dateDifference != application.getString(R.string.livechat_day_today)) {
                    formattedClientTime = "$dateDifference, $formattedClientTime"
                }
                // Date labels are only shown once the chat has been picked up.
                if (chat != null || WaitingChatUtils.getWaitingChatDetails(conversationId)?.attenderId != null) {
                    // Messages from today or yesterday get just the day word; older ones get the
                    // day together with the time.
                    val dateLabel = if (dateDifference != application.getString(R.string.livechat_day_today) &&
                        dateDifference != application.getString(R.string.livechat_day_yesterday)
                    ) formattedClientTime else dateDifference
                    // A row whose previous time is -1 (no previous message, as pushed rows store
                    // it) gets no label unless it is the last row. With three rows, only index 2
                    // passes.
                    updatedEntity = if (updatedEntity.time.previousMessageTime == -1L &&
                        index != (messages.size - 1).coerceAtLeast(0)
                    ) {
                        updatedEntity.copy(formattedDate = null)
                    } else if (LiveChatUtil.getDateDifference(application, updatedEntity.time.previousMessageTime)
                            .equals(dateDifference, ignoreCase = true) &&
                        updatedEntity.time.previousMessageTime != -2L
                    ) {
                        // A message on the same day as the previous one gets no label, unless the
                        // previous time is -2; such a row always gets a label.
                        updatedEntity.copy(formattedDate = null)
                    } else {
                        // The first message of a new day, or a row whose previous time is -2,
                        // takes the label chosen above.
                        updatedEntity.copy(formattedDate = dateLabel)
                    }
                }
                updatedEntity
            }
            // The whole list is written back in one call.
            messagesLocalDataSource.updateMessages(updatedMessages)
        }
        // Always succeeds; an empty or failed lookup simply writes nothing.
        return ApiResult(Unit)
    }

    /**
     * Stores the chat's sync time list, then, unless told not to, reconciles the message rows with
     * the chat's unsynced times.
     */
    suspend fun syncTimeList(chatId: String, timeList: List<Long>?, updateMessages: Boolean = true) {
        if (timeList != null) {
            // A null list leaves the stored list as it is.
            conversationsLocalDataSource.syncTimeList(chatId, timeList)
        }
        if (!updateMessages) {
            return
        }
        val localDataSource = messagesLocalDataSource
        val unSyncedTimes = conversationsLocalDataSource.getUnSyncedTimeList(chatId).data
        // The DAO gets a callback that notifies the message list once it has updated the rows.
        localDataSource.messagesDao.syncMessageTimes(chatId, unSyncedTimes) { localDataSource.notifyMessagesUpdated() }
    }

    /**
     * Turns the chat's first inline form message into a plain text message whose form is disabled.
     */
    suspend fun loadMessages(chatId: String): ApiResult<*> {
        var message: Message? = null
        val result = messagesLocalDataSource.getMessagesOfType(null, chatId, MessageType.InlineForm)
        if (result.isSuccess) {
            // Only the first emission of the flow is read.
            val entities = (result.data as Flow<List<MessageEntity>?>).firstOrNull()
            val meta = if (entities != null) {
                val currentMeta = if (entities.isNotEmpty()) {
                    val entity = entities.firstOrNull()
                    message = entity?.toMessage(application, gson, false, false, null)
                    // The meta is copied through a JSON round trip before isFormEnabled is
                    // switched off.
                    gson.fromJson(gson.toJson(message?.meta), Message.Meta::class.java)
                } else {
                    null
                }
                // A null meta stays null; otherwise only isFormEnabled changes.
                currentMeta?.copy(isFormEnabled = false)
            } else {
                null
            }
            message?.let {
                // The message keeps its id but becomes type Text with the disabled meta.
                val updatedMessage = it.copy(messageType = MessageType.Text, meta = meta)
                // The zuid, or an empty string, becomes the sender only when the message has none.
                val entity = updatedMessage.toMessageEntity(gson, usersSharedPrefs.zuid ?: "")
                // notify false: the list is not told at once.
                messagesLocalDataSource.insertMessage(entity, false)
            }
        }
        // Unit on success; a failed lookup is returned as it came.
        return if (result.isSuccess) result.withData(Unit) else result
    }

    /**
     * Resends one pending message, or its whole chain when the stored message lists chained ids.
     */
    suspend fun resendPendingMessages(chatID: String, pendingMsgID: String): ApiResult<Any?> {

        // Set when the message's file is at least 51200000 bytes, and attached to the result as
        // its flag.
        val shouldVerifyChatStatus = Ref.BooleanRef()
        var chainedMessagesResult: ApiResult<Any?>? = null

        // The row is found by message id within the chat.
        var result = getRemoteSource().getMessage(chatID, null, null, pendingMsgID) as ApiResult<Any?>

        if (result.isSuccess) {
            val messageObj = result.data as MessageEntity?
            val message: Message? = messageObj?.let {
                MessageMapper.toMessage(it, application, MappingConfig.DEFAULT, false, false, chatFilter)
            }
            // Chained ids make the message a batch; otherwise it is sent on its own.
            val chainedMessages = message?.extras?.chainedMessageIds

            if (chainedMessages == null) {
                // Any extras mark the message as an upload.
                val isUpload = message?.extras != null
                val deliveryStatus = when {
                    isUpload -> DeliveryStatus.Uploading
                    else -> DeliveryStatus.Sending
                }
                getRemoteSource().updateStatus(chatID, pendingMsgID, deliveryStatus)
                // Track the running upload job by chat and message id
                if (isUpload) {
                    // The current coroutine's job is recorded in the upload manager's job map
                    // under the key "<chat id>_<message id>".
                    UploadManager.uploadJobs[chatID + "_" + pendingMsgID] = coroutineContext.job
                }

                message?.let { msg ->
                    if (msg.conversationId != null) {
                        // A local file of 51200000 bytes or more sets the flag.
                        val size = msg.extras?.localFileSize
                        if (size.toSafeLong() >= 51200000L) shouldVerifyChatStatus.element = true
                        val replyToUniqueID = msg.replyTo?.uniqueID
                        // A message that failed while waiting for its echo is retried as
                        // WmsFailedRetry, which makes the send pass its resend marker; any other
                        // status is a general retry.
                        val retryType = if (msg.status == DeliveryStatus.WmsFailure) RetryType.WmsFailedRetry else RetryType.GeneralRetry
                        // The row's ids, content and parts go through sendMessage with no files,
                        // so the upload takes its file from the extras' local path. A message
                        // without a conversation id is not sent.
                        chainedMessagesResult = sendMessage(msg.acknowledgementKey, chatID, msg.conversationId!!, pendingMsgID, replyToUniqueID, msg.content, msg.messageType, msg.attachment, msg.extras, msg.respondedMessage, null, retryType, false, false)
                    }
                }
            } else {
                // The chained rows are loaded by id and mapped without the feedback check.
                val chainedEntities = getRemoteSource().getMessages(message?.extras?.chainedMessageIds!!)
                val chainedMsgs = MessageMapper.toMessages(chainedEntities, application, MappingConfig.DEFAULT, null)
                val wmsFailure = Ref.BooleanRef()
                for (chm in chainedMsgs) {
                    // A single WmsFailure anywhere in the chain makes the whole batch a
                    // WmsFailedRetry.
                    if (!wmsFailure.element) {
                        wmsFailure.element = chm.status == DeliveryStatus.WmsFailure
                    }
                    val deliveryStatus = when {
                        // Before the batch is sent, each chained message with a local file goes to
                        // Uploading and the rest go to Sending.
                        chm.extras?.localFilePath.isNotNullAndNotEmpty() -> DeliveryStatus.Uploading
                        else -> DeliveryStatus.Sending
                    }
                    getRemoteSource().updateStatus(chm.chatId, chm.id, deliveryStatus)
                }

                val retryType = if (wmsFailure.element) RetryType.WmsFailedRetry else RetryType.GeneralRetry
                // retryType is not null here, so the batch send does not store the rows again.
                chainedMessagesResult = sendMessages(
                    message?.acknowledgementKey,
                    message?.chatId,
                    message?.conversationId!!,
                    chainedMsgs,
                    retryType
                )
            }

        }

        if (result.isSuccess) {
            result.data as MessageEntity?
            result = result.withFlag(shouldVerifyChatStatus.element)
        }

        val sendResult = chainedMessagesResult
        // A send result, when there was one, replaces the lookup result. On success it carries the
        // large-file flag; on failure it is returned as it came.
        if (sendResult != null) {
            if (sendResult.isSuccess) {
                sendResult.data as Unit?
                result = sendResult.withFlag(shouldVerifyChatStatus.element)
            } else {
                result = sendResult
            }
        } else if (result.isSuccess) {
            // Without a send, the lookup's own result is returned, flagged when it succeeded.
            result.data as MessageEntity?
            result = result.withFlag(shouldVerifyChatStatus.element)
        }

        return result
    }

    /**
     * Sends several messages in one request. appId is the acknowledgement key, chatId the chat and
     * sessionId the conversation.
     */
    suspend fun sendMessages(
        appId: String,
        chatId: String,
        sessionId: String,
        messages: MutableList<Message>,
        retryType: RetryType?
    ): Any {
        val screenName = getPreferencesLocalDataSource().getScreenName()

        // Built before the screen name check and handed to the remote send.
        val dorveNoDispatch = DorveNoDispatchLambda(this, chatId, 1)
        // Without a screen name nothing is stored or sent.
        if (screenName == null) {
            val error = Throwable("screenName must not be null for sendMessage()")
            val error2 = SalesIQResponse.b(error)
            return c_2.c(error2)
        }

        // Holds one entry per message, null when a message has no local file, so the files line up
        // with the messages by index.
        var list = ArrayList<File?>()
        messages.forEach { message ->
            var file: File? = null
            if (message.extras != null) {
                message.extras!!.localFilePath?.let {
                    file = File(it)
                }
            }
            list.add(file)
        }

        // Only a first send (no retry type) stores rows; retries reuse the rows already stored.
        if (retryType == null) {

            messages.forEach { message ->
                // Attachments of 10485760 bytes (10 MB) or more are marked as failed
                val state = if (message.attachment != null || message.extras?.localFilePath != null) {
                    // A 10485760-byte file, for example, is marked Failure, while a 10485759-byte
                    // one goes to Uploading.
                    if (message.extras?.localFileSize.toString()
                            .toLongValue() >= 10485760L
                    ) DeliveryStatus.Failure
                    else
                        DeliveryStatus.Uploading
                } else {
                    DeliveryStatus.Sending
                }
                // The arguments follow the send path's order: acknowledgement key, chat and
                // conversation, then the message id in the row's time field.
                saveNewMessage(
                    appId,
                    chatId,
                    sessionId,
                    message.id,
                    message.content,
                    message.messageType,
                    state,
                    message.attachment,
                    message.extras,
                    message.respondedMessage,
                    null,
                    null
                )
            }
        }

        // Every message's progress starts at 0 before the request.
        messages.forEach { message ->
            scheduleSync(chatId, message.id, 0)
        }

        val remoteDataSource = getMessagesRemoteDataSource()
        val messageIds = messages.map { it.id }
        getPreferencesLocalDataSource()
        // Both session ids are read straight from the app's shared preferences.
        val sid = PreferencesProvider.getPreferences().getString("sid", null)
        getPreferencesLocalDataSource()
        val utssid = PreferencesProvider.getPreferences().getString("utssid", null)
        // File names and types are sent as lists in message order, with empty strings where a
        // message has no attachment.
        val apiResponse = remoteDataSource.sendMessages(screenName, sessionId, messageIds, sid, utssid, list, messages.map { it.attachment?.fileName ?: "" }, messages.map { it.attachment?.type ?: "" }, dorveNoDispatch)
        if (apiResponse.isSuccess()) {
            val data = apiResponse.data
            // Holding ChatMutex.mutex keeps these row checks from interleaving with other code
            // that holds the same lock.
            ChatMutex.mutex.withLock {
                // Each message's progress is cleared before its row is checked.
                messages.forEach { message ->
                    scheduleSync(chatId, message.id, null)
                    // A message still found locally has not yet been received from WMS
                    val sentMessage = getMessagesLocalDataSource().getMessage(sessionId, chatId, message.id).data?.toMessage(application)

                    LiveChatUtil.log("WmsDelay Message sent in API, ${if (sentMessage != null) "Message is yet to be received from WMS" else "Message has been received from WMS"}")

                    // Such a row waits in WaitingForWms. The wait for its echo runs in a coroutine
                    // on the app scope, so this loop does not block on it.
                    if (sentMessage != null) {
                        getMessagesLocalDataSource().updateStatus(chatId, message.id, DeliveryStatus.WaitingForWms)
                        ChatCoroutineScope.scope.launch {
                            handleWmsDelay(sessionId, chatId, message.id)
                        }
                    }
                }
            }

        } else {
            val error = apiResponse.error
            // Without an error object, a placeholder error built with -1 is read instead, so there
            // is always a value to read.
            val number = (error ?: SalesIQResponse.Error(
                null,
                SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                ),
                null
            )).d
            // A non-null value is passed to the conversations store together with the conversation
            // id.
            if (number != null) {
                getConversationsLocalDataSource().handleError(
                    sessionId, number.toInt()
                )
            }
            // Any failed request marks every message of the batch Failure.
            messages.forEach { message -> getMessagesLocalDataSource().updateStatus(chatId, message.id, DeliveryStatus.Failure) }
        }
        return c_2.c(apiResponse)
    }

    /**
     * Fetches one page of a chat's messages from the server, stores it, and then records endDate
     * as the last modification seen for wmsId.
     */
    suspend fun fetchAndStoreMessages(
        chatId: String,
        visitorId: String,
        wmsId: String,
        ackKey: String,
        startDate: Long,
        endDate: Long,
        dateFrame: Int,
    ) {
        // Without a chat id nothing is fetched and no time is updated.
        val chatIdSafe: String? = chatId
        if (!StringUtils.isNotEmpty(chatIdSafe)) return
        // Only the date frame and the start date bound the request; endDate is used just for the
        // stored time.
        val messagesResp = getSyncSource().fetchMessages(
            chatSessionId = chatIdSafe!!,
            visitorId = visitorId,
            dateFrame = dateFrame,
            startDate = startDate
        )
        // A failed request changes nothing.
        if (!messagesResp.isSuccess()) return
        // While more data is available the last-modified time moves to endDate and the fetched
        // page is still stored below.
        if (messagesResp.moreDataAvailable) {
            getConversationsLocalDataSource().updateMessageLastModifiedTime(wmsId, endDate)
        }
        val data = messagesResp.data?.let {
            // The chat is looked up by wmsId. When none is stored, the mapper takes chatId, then
            // wmsId, as the rows' chat id.
            val chat = getConversationsLocalDataSource().getChat(wmsId)
            MessageListMapper.toMessages(
                data = it,
                context = application,
                chat = chat,
                chatId = chatId,
                chatSessionId = chatIdSafe,
                wmsId = wmsId,
                currentAcknowledgementKey = ackKey,
                visitorId = getSettings().visitorId,
                gson = Dispatchers.gson
            )
        }
        // A null page stores nothing but still moves the last-modified time.
        data?.let { getRemoteSource().storeMessages(it) }
        getConversationsLocalDataSource().updateMessageLastModifiedTime(wmsId, endDate)
    }

    /**
     * Each call launches its own coroutine on the app scope, so the caller does not wait for the
     * progress update.
     */
    fun scheduleSync(chatId: String, uid: String, timeOut: Int?) {
        AppScope.launch {
            syncJob(this@ChatRepository, uid, timeOut, chatId)
        }
    }

    /**
     * Stores a message, reusing the chat's stored feedback message when there is one.
     */
    suspend fun saveMessage(message: Message): ApiResult<Unit> {
        var base = message
        // The feedback lookup emits lists of entities; the first entity of the first emission is used.
        val updated = getRemoteSource()
            .getFeedbackResult(
                message.acknowledgementKey,
                base.chatId,
                MessageType.Feedback
            )
            .data
            ?.firstOrNull()
            ?.firstOrNull()
            ?.let { MessageMapper.toMessage(it, application, visitor = false) }
        // When a feedback card is stored, its row is rewritten with only the new attachment, so a
        // feedback answer updates the existing card instead of adding a row.
        if (updated != null) {
            base = updated.copy(attachment = base.attachment)
        }
        // The visitor id becomes the sender only for a message without one; an empty id leaves the
        // sender null.
        val entity = MessageEntityMapper.toEntity(
            base,
            Dispatchers.gson,
            getSettings().visitorId ?: ""
        )
        return getRemoteSource().storeEntity(entity = entity, addToQueue = true)
    }

    /**
     * Builds the row that the send paths store before calling the server, with whatever status the
     * caller chose (Sending, Uploading or Failure).
     */
    suspend fun saveNewMessage(
        uId: String,
        chatId: String,
        sId: String?,
        time: String,
        text: String?,
        messageType: MessageType,
        deliveryStatus: DeliveryStatus,
        attachment: Message.Attachment?,
        feedback: Message.Extras?,
        replyTo: Message.RespondedMessage?,
        entity: MessageEntity?,
        meta: Message.Meta?
    ) {
        // Text is stored as {"text": ...}, the shape MessageMapper reads back; null text stores no
        // body.
        val content = if (text != null)
            JsonObject().apply {
                addProperty("text", text)
            }.toString()
        else null
        val local = getRemoteSource()
        // The display name comes from the settings, marked hashed when Hashing.isHashed says so.
        // The client time is the message id read as a number: "12345" gives 12345, and a
        // non-numeric id takes the current time. The server time starts at 0.
        local.storeEntity(
            MessageEntity(
                uId = uId,
                chatId = chatId,
                sId = sId,
                sync = true,
                feedback = feedback?.let { Dispatchers.gson.toJson(it) },
                messageType = messageType.stringValue,
                deliveryStatus = deliveryStatus.ordinal,
                time = time,
                currentVisitorId = "",
                visitorId = getSettings().visitorId,
                sender = Dispatchers.gson.toJson(
                    DisplayName(
                        displayName = getSettings().displayName,
                        isHashed = Hashing.isHashed(getSettings().displayName) == true
                    )
                ),
                attachment = attachment?.let { Dispatchers.gson.toJson(it) },
                meta = meta?.let { Dispatchers.gson.toJson(it) },
                replyTo = replyTo?.let { Dispatchers.gson.toJson(it) },
                content = content,
                plainContent = content?.let { StringUtils.toPlainText(it) },
                entity = Dispatchers.gson.toJson(entity),
                time1 = MessageEntity.Time(
                    clientTime = time.toLongOrNull() ?: TimeUtils.now(),
                    serverTime = 0L
                )
            ),
            addToQueue = true
        )
    }

    /**
     * Marks the message Failure and clears its progress entry.
     */
    suspend fun markMessageFailed(chatId: String, uid: String) {
        getRemoteSource().updateDeliveryStatus(chatId, uid, DeliveryStatus.Failure)
        scheduleSync(chatId, uid, null)
    }

    /** [markMessageFailed] as its second frame (app/messages/DeleteContinuation) re-enters it. */
    suspend fun markMessageFailed2(chatId: String?, uid: String?) {
        // A null chat id or message id does nothing.
        if (chatId != null && uid != null) markMessageFailed(chatId, uid)
    }

    /**
     * Without a stored visitor id the result is an error and no lookup is made.
     */
    suspend fun fetchVisitorWmsId(chatId: String, phone: String): ApiResult<String> =
        getSettings().visitorId?.let { visitorId ->
            getRemoteSource().fetchWmsId(
                chatId = chatId,
                visitorId = visitorId,
                phone = phone
            )
        } ?: ApiResult.error(Throwable("Visitor WmsId must not be null"))

    // Returns null without a message id, true when the sync time was recorded, false otherwise.
    suspend fun updateSyncTime2(message: MessageResponse, wmsId: String): Boolean? {
        val messageId = message.messageId ?: return null
        // false means the message is not stored, so its server time goes into the chat's sync time
        // list and true is returned. A stored message or a failed lookup (null) returns false.
        val isPresent = getRemoteSource().checkSyncStatus(wmsId, messageId).data
        if (isPresent == false) {
            getConversationsLocalDataSource().updateSyncTimeList(wmsId, message.serverTime)
            return true
        }
        return false
    }

    /**
     * Maps each message to a row and stores it, adding its previous message time and, when sync is
     * given, its read status.
     */
    suspend fun saveMessages(messages: List<Message>, sync: Boolean?): ApiResult<Unit> {
        // With an empty id, messages without a sender stay without one.
        val visitorId = getSettings().visitorId ?: ""
        messages.map {
            MessageEntityMapper.toEntity(it, Dispatchers.gson, visitorId)
        }.forEach {
            var newE = it
            newE.let {
                // Each message records the clientTime of the chat's last stored entity as its
                // previous message time, unless that time is -1.
                getRemoteSource().getLastMessageEntity(it.chatId).data?.time?.clientTime?.let { time ->
                    if (time != -1L) {
                        // The chat's newest stored row supplies previousMessageTime. A time of -1,
                        // or no stored row, leaves the message's own value.
                        newE = it.copy(time = it.time.copy(previousMessageTime = time))
                    }
                }
                // A synced message is stored unread and an unsynced one read; a null sync keeps
                // the mapped status.
                sync?.let { isSynced ->
                    newE = newE.copy(readStatus = !isSynced)
                }
                // Rows are stored one at a time, in the order given.
                getRemoteSource().updateEntity(entity = newE, addToQueue = true)
            }
        }
        // Always reports success.
        return ApiResult(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getLastMessage(
        ackKey: String?, chatId: String?, isSyncCall: Boolean?
    ): SalesIQResult<Message?> {

        // The acknowledgement key is preferred over the chat id.
        val result =
            if (ackKey != null) {
                // Only isSyncCall true picks the last synced message; false and null both pick the
                // last message in any state.
                if (isSyncCall != true) {
                    messagesLocalDataSource.getLastMessageByAcknowledgementKey(ackKey)
                } else {
                    messagesLocalDataSource.getLastSyncedMessageByAcknowledgementKey(ackKey)
                }
            } else if (chatId != null) {
                if (isSyncCall == true) {
                    messagesLocalDataSource.getLastSyncedMessageByChatId(chatId)
                } else {
                    messagesLocalDataSource.getLastMessageByChatId(chatId)
                }
            } else {
                // With neither id the call fails without a query.
                return SalesIQResult.failure(Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()"))
            }
        return if (result.isSuccess) {
            // The found row is mapped with the feedback-expiry check; a missing row stays null.
            result.withData(
                result.data?.let {
                    MessageMapper.toMessage(
                        it, application, MapperDefaults.DEFAULT, false, false, chatFilter
                    )
                })
        } else {
            // A failed result is only recast and keeps its error.
            result as SalesIQResult<Message?>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllMessages(): SalesIQResult<List<Message>> {
        // Every stored row, mapped in order with the feedback check.
        val result = messagesLocalDataSource.getMessages()
        return if (result.isSuccess) {
            result.withData(
                MessageMapper.toMessages(
                    result.data,
                    application,
                    MapperDefaults.DEFAULT,
                    chatFilter
                )
            )
        } else {
            result as SalesIQResult<List<Message>>
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun markReadReceipt(
        sender: String, messageId: String, direction: VerticalPosition
    ): SalesIQResult<Message?> {

        // Fetches one row by the sender argument, the message id and whether the position is Top;
        // getMessage calls this with an empty message id to get a chat's first message.
        val result = messagesLocalDataSource.getMessage(sender, messageId, direction == VerticalPosition.Top)
        return if (result.isSuccess) {
            result.withData(
                result.data?.let { entity ->
                    MessageMapper.toMessage(
                        entity,
                        application,
                        MapperDefaults.DEFAULT,
                        false,
                        false,
                        chatFilter
                    )
                })
        } else {
            result as SalesIQResult<Message?>
        }

    }

    // The newest message with this acknowledgement key that still carries a temporary chat id
    suspend fun getTempChatId(acknowledgementKey: String) = runCatching {
        // Reads the acknowledgement key's rows in the DAO's order and takes the first whose chat
        // id is one of the three temporary ids; exceptions are logged.
        messagesLocalDataSource.getMessagesDao()
            .getMessagesByAcknowledgementKey(acknowledgementKey)
            .firstOrNull { latestMessage ->
                latestMessage.chatId == "temp_chid" || latestMessage.chatId == "trigger_temp_chid" ||
                    latestMessage.chatId == "proactive_chid"
            }
            ?.chatId
    }
        .onFailure { ex ->
            LiveChatUtil.log(ex)
        }
        .R0()

    suspend fun getMessageSyncData(sender: String) = runCatching {
        // The first field is always true; the second is true when the chat's Top sync time is -2.
        val topLatestTS = conversationsLocalDataSource.getSyncTime(sender, SyncDirection.Top).data
        MessageSyncData(
            true, topLatestTS == -2L
        )
    }.onFailure { ex -> LiveChatUtil.log(ex) }.R0()

    suspend fun getUnreadCount(
        visitorId: String, type: MessageType
    ): SalesIQResult<Int> {

        val result = messagesLocalDataSource.getMessagesCount(visitorId, type)
        // A null count becomes 0.
        return if (result.isSuccess) result.withData(StringUtils.orDefault(result.data, 0)) else result

    }

    suspend fun reportScreen(report: Report) {
        // Reports are sent only while a screen name is known; otherwise they are dropped.
        if (settings.getScreenName() != null) {
            syncQueueManager.value.sendReport(settings.getScreenName()!!, report)
        }
    }

    /**
     * Sends a read receipt for a message and marks its local row read.
     */
    suspend fun readMessage2(
        visitorchatkey: String?,
        messageId: String
    ): SalesIQResult<*> {
        val channelKey = settings.getScreenName()
        val isReadReceiptsEnabled = settings.isReadReceiptsEnabled()
        // A null screen name is reported as a GeneralFailure with 10 and the call fails. Disabled
        // read receipts fail without a report. In both cases nothing is sent or marked.
        if (channelKey == null || !isReadReceiptsEnabled) {
            if (channelKey == null) {
                reportScreen(ErrorReport("Screen name must not be null", 10))
                return SalesIQResult.failure<Any>(Throwable("Screen Name must not be Null for readMessage()"))
            }
            return SalesIQResult.failure<Any>(
                Throwable("Message (ID - $messageId) cannot be read as the Read receipts feature was disabled")
            )
        }
        val response = messageApi.sendReadReceipt(channelKey, visitorchatkey, messageId)
        // The local row is marked read whatever the server answered.
        messagesLocalDataSource.markMessageAsRead(null, visitorchatkey, messageId, true)
        return response.c()
    }

    /**
     * The single-message send. As sendMessage passes them, visitorId is the acknowledgement key,
     * sessionId the chat, chatId the conversation and referenceId the message id.
     */
    suspend fun sendMessage2(
        visitorId: String,
        sessionId: String,
        chatId: String,
        referenceId: String,
        uniqueId: String?,
        text: String?,
        type: MessageType,
        attachment: Message.Attachment?,
        fileDetails: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        retryType: RetryType?,
        isEdit: Boolean = false,
        isReply: Boolean = false
    ): ApiResult<Unit> {
        val screenName = getSettings().getScreenName()
        // Upload progress is published for the chat (sessionId) and for the message id the API
        // reports.
        val uploadProgressListener = { messageId: String, progress: Int ->
            onUploadProgress(sessionId, messageId, progress)
        }

        // Without a screen name nothing is stored or sent.
        if (screenName == null) {
            return c_2.c(
                SalesIQResponse.b(
                    Throwable("screenName must not be null for sendMessage()")
                )
            )
        }

        // Only a first send stores a row; retries and edits are sent over the row already stored.
        if (retryType == null && !isEdit) {
            // Plain text starts as Sending. With an attachment or files, a local file of 51200000
            // bytes or more is marked Failure and anything smaller Uploading.
            val cachedMessage: DeliveryStatus = if (attachment == null && files.isNullOrEmpty()) DeliveryStatus.Sending else {
                (if (StringUtils.toLong((fileDetails?.localFileSize).toString()) >= 51200000L) DeliveryStatus.Failure else DeliveryStatus.Uploading)
            }
            // The stored message with uniqueId, if any, goes into the new row's replyTo through
            // the factory's entity argument.
            val cached = getRemoteSource().findMessage(chatId, sessionId, null, uniqueId, null).data

            saveNewMessage(
                visitorId,
                sessionId,
                chatId,
                referenceId,
                text,
                type,
                cachedMessage,
                attachment,
                fileDetails,
                respondedMessage,
                cached,
                null
            )
        }

        // Edits and replies must name the server's unique id of the target message.
        if ((isEdit || isReply) && uniqueId == null) {
            val messageType = if (isEdit) "edit " else "reply to "
            return ApiResult.failure(Throwable("Message unique Id must be a non null value to $messageType a message"))
        }

        // Setting this system property to "true" makes every send fail, for testing
        val forceFail = System.getProperty("force_fail_message_sending", "false")
        // Only a system property that is exactly "true" (toBooleanStrictOrNull) forces a failure,
        // and then no request is made.
        val response: SalesIQResponse<Unit> = if (forceFail?.toBooleanStrictOrNull() == true) {
            SalesIQResponse.b(Throwable("Message sending failed for testing"))
        } else {
            val messageApi = getSyncSource()
            getSettings()
            // The session ids come from the app's shared preferences.
            val sid = AppData.getSharedPreferences().getString("sid", null)
            getSettings()
            val utsSid = AppData.getSharedPreferences().getString("utssid", null)
            val respondedMessageJson = respondedMessage?.let { AppData.gson.toJsonTree(it) }?.let { d_2.h(it) }
            // Given files win; otherwise the extras' local path, if there is one, supplies the
            // single file.
            val uploadFiles = files ?: fileDetails?.localFilePath?.let { d_2.n0(File(it)) }
            // Voice notes are uploaded under the name "Voice note.mp3"; other files keep the
            // attachment's name.
            val fileName = if (fileDetails?.contentType == ContentType.VoiceNote) "Voice note.mp3" else attachment?.fileName
            val uploadFileType = fileDetails?.contentType ?: ContentType.Text
            val attachmentType = attachment?.type
            // The resend marker is sent only for a WmsFailedRetry; other sends pass null.
            val resend = if (retryType == RetryType.WmsFailedRetry) true else null
            messageApi.sendMessage(
                screenName!!, chatId,
                referenceId, sid,
                utsSid, uniqueId, text,
                respondedMessageJson, uploadFiles,
                fileName, uploadFileType, attachmentType,
                uploadProgressListener, isEdit, isReply,
                resend
            )
        }

        if (response.isSuccess) {
            response.data
            // Progress is cleared only for sends that carried an attachment or a file.
            if ((attachment ?: files ?: fileDetails?.localFilePath) != null) {
                scheduleSync(sessionId, referenceId, null)
            }
            // The row check and the status change happen while holding ChatMutex's messageMutex.
            SyncLocks.messageMutex.withLock {
                val entity = getRemoteSource().getMessage(chatId, sessionId, referenceId).data
                val message = entity?.let { MessageMapper.toMessage(it, application) }
                LiveChatUtil.log(
                    "WmsDelay Message sent in API, ${if (message != null) "Message is yet to be received from WMS" else "Message has been received from WMS"}"
                )
                // A row that is still present and not Sent waits for its echo in WaitingForWms.
                // The wait is launched, so this call returns at once.
                if (message != null && message.status != DeliveryStatus.Sent) {
                    // The message is stored but not yet echoed back by WMS
                    getRemoteSource().updateStatus(sessionId, referenceId, DeliveryStatus.WaitingForWms)
                    AppScope.scope.launch {
                        awaitWmsAcknowledgement(chatId, sessionId, referenceId)
                    }
                }
            }
        }

        if (!response.isSuccess) {
            // Without an error object, a placeholder built with -1 is read instead.
            val errorCode = (response.error ?: b_2(
                null,
                SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")),
                null
            )).d
            // A non-null value is passed to the conversations store together with the conversation
            // id.
            if (errorCode != null) {
                getConversationsLocalDataSource().handleError(chatId, errorCode)
            }
            // 6405 syncs the chat's newest messages, 6402 and 6400 sync the conversation, and any
            // other code (or none) marks the row Failure. The first three leave the row's status
            // as it was.
            when (errorCode) {
                6405 -> syncMessages(visitorId, chatId, sessionId, null, null, null, null, false, MessageScrollTarget.Bottom, false, false)
                6402, 6400 -> attachmentsLazy.value.syncConversation(chatId)
                else -> getRemoteSource().updateStatus(sessionId, referenceId, DeliveryStatus.Failure)
            }
        }
        return c_2.c(response)
    }

    /**
     * Fetches a page of messages for the scroll target, stores it and updates the chat's sync
     * times. appName is the acknowledgement key, accessKey the conversation id and filter the
     * visitor id. filter2 is passed as the request's last argument, timestamp is the LoadMore
     * start and pageToken the Top end.
     */
    suspend fun syncMessages(
        appName: String?,
        accessKey: String?,
        chatId: String?,
        filter: String?,
        filter2: String?,
        timestamp: Long?,
        pageToken: Long?,
        isInitialLoad: Boolean,
        isInitialLoad2: MessageScrollTarget?,
        byTime: Boolean,
        fallback: Boolean
    ): RepositoryResult<MessageSyncData?> {
        var scrollTarget = isInitialLoad2
        // A reconnection is fetched as a Bottom sync.
        if (scrollTarget == MessageScrollTarget.Reconnection) {
            scrollTarget = MessageScrollTarget.Bottom
        }

        // The transcript page size is kept between 20 and 99
        var validLimit = parseInt(System.getProperty("transcript_limit", "50"))
        // The "transcript_limit" property, 50 by default, is clamped: 10 becomes 20 and 150
        // becomes 99.
        if (validLimit < 20) {
            validLimit = 20
        }
        if (validLimit > 99) {
            validLimit = 99
        }

        val userId = settings.getScreenName()
        var effectiveTimestamp: Long? = null
        // The stored sync time for the target is used only on a time-based sync that is not the
        // first load; otherwise the range comes from the arguments.
        if (!isInitialLoad && byTime) {
            effectiveTimestamp = conversationsLocalDataSource.getSyncTime(chatId, scrollTarget).data
        }

        // A Top sync time of -2 means every older message is already stored locally
        if (scrollTarget == MessageScrollTarget.Top && effectiveTimestamp == -2L) {
            // With nothing older left to fetch, the local sync data is returned without a request.
            val localData = getMessageSyncData(chatId ?: "")
            return RepositoryResult.success(localData.data!!)
        }

        val response: SalesIQResponse<List<MessageResponse>> = if (!userId.isNullOrEmpty()) {
            // The first load fetches by the stored zldt token. Without one, a GeneralFailure with
            // 6 is reported and a failure is returned.
            if (isInitialLoad) {
                val token = settings.getZldt()
                val zldtResponse = if (token != null) {
                    messagesRemoteDataSource.getMessagesByZldt(userId, token)
                } else {
                    null
                }
                zldtResponse ?: run {
                    val variables = ArrayList<Pair<String?, String>>()
                    variables.add(Pair(null, "zldt"))
                    val message = "The following variable(s) must not be null for /messages (GET): " +
                        joinVariableNames(variables)
                    reportScreen(GeneralFailure(message, 6))
                    SalesIQResponse.b(Throwable(message))
                }
            } else {
                val conversationResponse = if (accessKey != null) {
                    // fromTime is null unless the target is Bottom or LoadMore and no filter2 is
                    // given; a LoadMore starts at timestamp and a Bottom sync at the stored sync
                    // time.
                    val fromTime = if (scrollTarget != MessageScrollTarget.Bottom &&
                        scrollTarget != MessageScrollTarget.LoadMore || filter2 != null
                    ) {
                        null
                    } else if (scrollTarget == MessageScrollTarget.LoadMore) {
                        timestamp
                    } else {
                        effectiveTimestamp
                    }
                    // Only a Top sync without filter2 sends an end time, which is pageToken.
                    val toTime = if (scrollTarget == MessageScrollTarget.Top && filter2 == null) pageToken else null
                    // direction is "bottom" unless the target is Top or a stored time exists for a
                    // target other than Bottom. For example, Bottom with stored time T sends
                    // fromTime T and "bottom", while Top sends only pageToken as toTime.
                    val direction = if (scrollTarget == MessageScrollTarget.Top ||
                        effectiveTimestamp != null && scrollTarget != MessageScrollTarget.Bottom
                    ) {
                        null
                    } else {
                        "bottom"
                    }
                    messagesRemoteDataSource.getMessages(
                        userId,
                        accessKey,
                        validLimit,
                        fromTime,
                        toTime,
                        direction,
                        filter2
                    )
                } else {
                    null
                }
                // Without a conversation id the call fails, reported as a GeneralFailure with 7.
                conversationResponse ?: run {
                    val variables = ArrayList<Pair<String?, String>>()
                    variables.add(Pair(null, "conversationId"))
                    val message = "The following variable(s) must not be null for /messages (GET): " +
                        joinVariableNames(variables)
                    reportScreen(GeneralFailure(message, 7))
                    SalesIQResponse.b(Throwable(message))
                }
            }
        } else {
            // Without a screen name, the reported text names every missing value; a first load
            // without zldt reads "...: zldt, screenName.".
            val builder = StringBuilder("The following variable(s) must not be null for /messages (GET): ")
            val variables = ArrayList<Pair<String?, String>>()
            if (isInitialLoad) {
                if (isNull(settings.getZldt())) {
                    variables.add(Pair(null, "zldt"))
                }
            }
            variables.add(Pair(userId, "screenName"))
            val message = builder.append(joinVariableNames(variables)).toString()
            reportScreen(GeneralFailure(message, 7))
            SalesIQResponse.b(Throwable(message))
        }

        val updatedResponse = response

        if (response.isSuccess) {
            val messages = response.data
            if (messages != null) {
                // The chat is looked up by chat id, then by acknowledgement key.
                val chat = conversationsLocalDataSource.getChat(chatId)
                    ?: conversationsLocalDataSource.getChatFromAcknowledgementKey(appName)
                val entities = toMessageEntities(
                    messages,
                    application,
                    chat,
                    appName,
                    accessKey,
                    chatId,
                    filter,
                    settings.getVisitorId(),
                    mapperConfig()
                )

                // ScrollToMessage and LoadMore pages are not stored in this branch; only their
                // first and last messages are looked up, and the first is skipped when it has
                // sequence id 1 or is the page's only message.
                if (scrollTarget == MessageScrollTarget.ScrollToMessage ||
                    scrollTarget == MessageScrollTarget.LoadMore
                ) {
                    var firstMessage = messages.firstOrNull()
                    if (firstMessage != null && (firstMessage.sequenceId == 1L || messages.size <= 1)) {
                        firstMessage = null
                    }
                    if (firstMessage != null) {
                        isMessageStored(firstMessage, chatId)
                    }
                    val lastMessage = messages.lastOrNull()
                    if (lastMessage != null) {
                        isMessageStored(lastMessage, chatId)
                    }
                } else {
                    // Every page is stored here except a Bottom page that follows a positive
                    // stored sync time.
                    if (scrollTarget != MessageScrollTarget.Bottom || !isNotNull(effectiveTimestamp) ||
                        (effectiveTimestamp as Long) <= 0L
                    ) {
                        messagesLocalDataSource.insertMessages(entities)
                    } else {
                        val lastMessage = messages.lastOrNull()
                        // When such a page holds exactly one message that is not yet stored, its
                        // server time is removed from the unsynced list.
                        if (lastMessage != null && entities.size == 1 &&
                            isMessageStored(lastMessage, chatId) == false
                        ) {
                            conversationsLocalDataSource.removeUnSyncTimeList(chatId, lastMessage.serverTime)
                        }
                    }

                    // A Bottom page with more data and a start time triggers one more Bottom fetch
                    // with fallback true and byTime false, so that fetch does not recurse again.
                    if (!fallback) {
                        if (scrollTarget == MessageScrollTarget.Bottom && response.moreDataAvailable &&
                            timestamp != null
                        ) {
                            syncMessages(
                                appName,
                                accessKey,
                                chatId,
                                filter,
                                null,
                                null,
                                null,
                                isInitialLoad,
                                MessageScrollTarget.Bottom,
                                false,
                                true
                            )
                        }
                    }

                    // The server's message_last_modified_time header decides whether edits and
                    // deletes need fetching.
                    val lastModifiedTime =
                        response.headers?.get("message_last_modified_time")?.toLongOrNull()
                    if (lastModifiedTime != null) {
                        val lastMessageTime = entities.lastOrNull()?.time
                        val storedModifiedTime =
                            conversationsLocalDataSource.getMessageLastModifiedTime(chatId).data
                        var fromTime = messagesLocalDataSource.getLastMessageModifiedTime(chatId).data
                        // Only a header time newer than the stored one starts a fetch. It runs
                        // from the newest local modification, or the page's last server time when
                        // there is none, up to the header time, 99 messages at a time.
                        if (storedModifiedTime == null || storedModifiedTime < lastModifiedTime) {
                            if (fromTime == null) {
                                fromTime = lastMessageTime?.serverTime
                            }
                            if (fromTime != null && accessKey != null) {
                                syncModifiedMessages(
                                    appName,
                                    accessKey,
                                    chatId,
                                    filter,
                                    fromTime,
                                    lastModifiedTime,
                                    99
                                )
                            }
                        }
                    }
                }

                // Sync times are kept only after loads other than the first.
                if (!isInitialLoad) {
                    if (scrollTarget != MessageScrollTarget.Top) {
                        // A Bottom sync with no stored time and no more data means the whole
                        // history is stored, so Top is marked -2.
                        if (scrollTarget == MessageScrollTarget.Bottom && isNull(effectiveTimestamp) &&
                            !response.moreDataAvailable
                        ) {
                            conversationsLocalDataSource.updateSyncTime(chatId, MessageScrollTarget.Top, -2L)
                        }
                        // The target's sync time becomes the page's last server time, or null for
                        // an empty page.
                        conversationsLocalDataSource.updateSyncTime(
                            chatId,
                            scrollTarget,
                            messages.lastOrNull()?.serverTime
                        )
                    } else if (!response.moreDataAvailable) {
                        // A Top page with no more data also marks Top -2, so the next Top sync
                        // returns early.
                        conversationsLocalDataSource.updateSyncTime(chatId, scrollTarget, -2L)
                    }
                }

                // ScrollToMessage, or a Bottom sync after a positive stored time, fills in rows
                // only for the chat's unsynced times.
                if (scrollTarget == MessageScrollTarget.ScrollToMessage ||
                    scrollTarget == MessageScrollTarget.Bottom && isNotNull(effectiveTimestamp) &&
                    (effectiveTimestamp as Long) > 0L
                ) {
                    val localDataSource = messagesLocalDataSource
                    val unSyncedTimeList = conversationsLocalDataSource.getUnSyncedTimeList(chatId).data
                    localDataSource.insertMessagesForUnSyncedTimes(chatId, entities, unSyncedTimeList)
                } else {
                    // Otherwise the page's server times are recorded as unsynced. A LoadMore page
                    // drops one of those times and has its rows stored first.
                    val serverTimes = entities.map { it.time.serverTime }.toMutableList()
                    if (scrollTarget == MessageScrollTarget.LoadMore) {
                        if (serverTimes.isNotEmpty()) {
                            serverTimes.removeAt(com.bumptech.glide.d_2.e0(serverTimes))
                        }
                        messagesLocalDataSource.insertMessages(entities)
                    }
                    addUnSyncedTimes(this, chatId, serverTimes)
                }

                // The conversation's last message is refreshed after any successful page.
                updateLastMessage(appName, chatId)
            }
        }

        // A null chat id is reported as a GeneralFailure with 14, and the response is returned
        // with no sync data.
        if (chatId == null) {
            val syncdata = GeneralFailure(
                "chatId is null on mapData of syncMessages in MessagesRepository",
                14
            )
            reportScreen(syncdata)
            return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(
                response.copy(null)
            )
        }

        val localData = getMessageSyncData(chatId)
        val syncData = localData.data
        if (syncData != null) {
            // moreDataAvailable is passed on only for Bottom syncs; other targets report false.
            val enrichedData = syncData.copy(
                if (scrollTarget == MessageScrollTarget.Bottom) {
                    updatedResponse.moreDataAvailable
                } else {
                    false
                }
            )
            return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(
                response.copy(enrichedData)
            )
        } else {
            // A failed sync data read is reported with its stack trace, and the response is
            // returned with null data.
            val error2 = localData.error?.exception
            val stackTrace = if (error2 != null) com.bumptech.glide.d_2.L0(error2) else null
            reportScreen(
                DetailedFailure(
                    0,
                    "MessagesSyncData is null on mapData of syncMessages in MessagesRepository",
                    stackTrace
                )
            )
        }

        val syncData2: MessageSyncData? = null

        return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(
            response.copy(syncData2)
        )
    }

    /**
     * Marks a message as failed. When the message is a chain, every chained message
     * is marked as failed instead. Any exception is logged and returned as a failure.
     */
    override public suspend fun markMessageAndChainFailed(conversationId: String, chatID: String) = kotlin.runCatching<kotlin.Unit> {
        // Get the message from the local source using the provided IDs
        val messageEntity = getRemoteSource().getMessage(conversationId, null, null, chatID).data
            ?: return@runCatching

        // Map the message entity to a Message object
        val message: Message = MessageMapper.toMessage(
            messageEntity, application, MappingOptions.DEFAULT, false, false, chatFilter
        ) ?: return@runCatching

        // Check if the message has an extras field with chainedMessageIds
        val extras = message.extras
        // Without chained ids only the message itself is failed. Otherwise every chained message
        // is failed, first in one batch update and then one by one through markMessageFailed,
        // which also clears each one's progress.
        if (!StringUtils.isNotEmpty(extras?.chainedMessageIds)) {
            markMessageFailed(conversationId, chatID) // If no chainedMessageIds, mark as failed
        } else {
            // Assert non-null chainedMessageIds
            val chainedMessageIds = message.extras?.chainedMessageIds!!

            // Fetch the chained message entities from the local source
            val messageEntities = getRemoteSource().getMessagesByIds(chainedMessageIds)
                .takeIf { it.isNotEmpty() } ?: return@runCatching

            // Map the fetched entities to Message objects
            val messages = MessageMapper.toMessages(messageEntities, application, MappingOptions.DEFAULT, chatFilter)

            // Set the status of all chained messages to failed, using the chat of the first one
            messages.firstOrNull()?.chatId?.let { chatId ->
                val messageIds = messages.map { it.id }
                // The batch update uses the first chained message's chat for all of the ids.
                getRemoteSource().updateMessagesStatus(chatId, messageIds, DeliveryStatus.Failure)
            }

            // Mark all messages in the chain as failed
            messages.forEach { chainedMessage ->
                markMessageFailed(conversationId, chainedMessage.id)
            }
        }
    }.onFailure { exception ->
        LiveChatUtil.log(exception) // Log any exceptions that occur
    }

    /**
     * Handles the unrated feedback messages of a conversation that the feedback check allows.
     * @param conversationId String - id used to look up the feedback messages
     * @param isFromEndRequest Boolean - passed to the feedback check; when set and
     * ShowFeedbackAfterSkip is enabled, an error result is returned
     * @return ApiResult - empty ApiResult to indicate success or failure
     */
    public final suspend fun sendPendingFeedback(conversationId: String, isFromEndRequest: Boolean): ApiResult<Unit> {
        // Check if isFromEndRequest is true and showFeedbackAfterSkip setting is enabled
        if (isFromEndRequest && getSettings().getBoolean(StringUtils.getPreferenceKey(PreferenceKey.ShowFeedbackAfterSkip), true).data == true) {
            // ShowFeedbackAfterSkip counts as enabled when it is unset, so an end request returns
            // this error unless the setting is stored as false.
            val result = ApiResult<Unit>(ApiError("ShowFeedbackAfterSkip is enabled"))
            LiveChatUtil.log(null as Throwable?)
            return result
        }

        // Fetch the feedback messages from the local source
        val messagesFlow = getRemoteSource().getMessagesFlowByType(null, conversationId, MessageType.Feedback).data
            ?: return ApiResult(Unit)

        // Only the first emission of the feedback flow is read; no cards means success.
        val messageEntities = messagesFlow.firstOrNull() ?: return ApiResult(Unit)

        // Map the message entities to Message objects
        val mappedMessages = MessageMapper.toMessages(messageEntities, application, MappingOptions.DEFAULT, chatFilter)

        // Filter the messages that have no rating
        val filteredMessages = mappedMessages.filter { it.attachment?.rating == null }

        // For each unrated card, the check is called with isFromEndRequest and the card's chat. A
        // true answer deletes every feedback card of that chat.
        filteredMessages.forEach { message ->
            if (chatFilter.invoke(isFromEndRequest, message.chatId) == true) {
                getRemoteSource().deleteMessagesByType(message.chatId, MessageType.Feedback)
            }
        }

        // Return a successful ApiResult with no data
        return ApiResult(Unit)
    }

    /**
     * Deletes a Message and the local files of it, or of its chained messages when
     * [includeChainedMessages] is set. The conversation is removed locally when no messages remain.
     * @param conversationId Id used to look up the Message
     * @return the result of the local message deletion
     */
    public suspend fun deleteMessage(conversationId: String, messageId: String, includeChainedMessages: Boolean): Any {
        // The row is found by message id within the conversation.
        val messageEntity = getRemoteSource().getMessage(conversationId, null, null, messageId).data
        if (messageEntity != null) {
            val message: Message? = MessageMapper.toMessage(
                messageEntity, application, MappingOptions.DEFAULT, false, false, chatFilter
            )
            if (message != null) {
                // A lone message, or any message when chains are not included, only has its own
                // local file deleted here.
                if (!includeChainedMessages || !message.isChainedMessage) {
                    message.extras?.localFilePath?.let { filePath -> File(filePath).delete() }
                } else {
                    // With chains included, every chained file is deleted and the chained rows are
                    // removed, all in the first chained message's chat.
                    val chainedMessageIds = message.extras?.chainedMessageIds!!
                    val chainedMessages = MessageMapper.toMessages(
                        getRemoteSource().getMessagesByIds(chainedMessageIds),
                        application,
                        MappingOptions.DEFAULT,
                        chatFilter
                    )
                    chainedMessages.forEach { chainedMessage ->
                        chainedMessage.extras?.localFilePath?.let { filePath -> File(filePath).delete() }
                    }
                    val firstMessage = chainedMessages.firstOrNull()
                    if (firstMessage != null) {
                        getRemoteSource().deleteMessagesByIds(firstMessage.chatId, chainedMessages.map { it.id })
                    }
                }
            }
        }

        // The message's own row is deleted in every case.
        val result = getRemoteSource().deleteMessage(conversationId, messageId)

        // Remove the conversation when it has no messages left
        val remainingMessages = getRemoteSource().getMessagesFlow(null, conversationId).data?.firstOrNull()
        // An empty list deletes the conversation; a failed lookup (null) keeps it.
        if (remainingMessages != null && remainingMessages.size == 0) {
            getConversationsLocalDataSource().delete(conversationId)
        }
        return result
    }

    suspend fun deleteMessageOnServer(deviceId: String, chatId: String): Any? {
        val screenName = getSettings().getScreenName()
        // An empty screen name also counts as missing; the error then reads "...: screenName.".
        if (screenName.isNullOrEmpty()) {
            // Report the missing screen name as an error response
            val missingValues = ArrayList<Pair<String?, String>>()
            missingValues.add(Pair(screenName, "screenName"))
            val error = Throwable("The following variable must not be null for delete message (DELETE): " + joinMissingValues(missingValues))
            return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(SalesIQResponse.b(error))
        }

        // deviceId and chatId are passed to the server as given.
        val result = getSyncSource().deleteMessage(screenName, deviceId, chatId)
        return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(result)
    }

    /**
     * Deletes the downloaded media files of every Message of type Image, Video, File, and Audio.
     * The ids of the messages whose file could not be deleted are passed on to the local source.
     * @param conversationId String - matched against conversation_id when not empty
     * @param chatId String - matched against chat_id otherwise
     */
    public suspend fun deleteDownloadedMedia(conversationId: String, chatId: String): Any? {
        // Collects the messages whose file could not be deleted.
        val failedMessageIds = ArrayList<String>()

        val mediaTypes = listOf(
            MessageType.Video,
            MessageType.Audio,
            MessageType.File,
            MessageType.Image
        )

        // Filter by conversation_id when given, otherwise by chat_id
        val selection: String
        val selectionArg: String
        // An empty conversationId switches the filter to chat_id = chatId, so exactly one
        // of the two ids is ever used.
        if (conversationId.length > 0) {
            selection = "conversation_id = ?"
            selectionArg = conversationId
        } else {
            selection = "chat_id = ?"
            selectionArg = chatId
        }
        // For conversation "c1" the query reads SELECT * from messages WHERE conversation_id = ?
        // AND (message_type = '<type>' OR ...). "c1" is bound to the placeholder, while the four
        // type strings are written into the text.
        val query = "SELECT * from messages WHERE " + selection + " AND (" +
            mediaTypes.map { it.stringValue }.joinToString(" OR ") { "message_type = '$it'" } + ')'

        // Rows come back through a raw query on the message DAO.
        val mediaMessages = getRemoteSource()
            .getMessageDao()
            .getMessagesByRawQuery(SimpleSQLiteQuery(query, arrayOf<Any?>(selectionArg)))

        // Map MessageEntity to Message objects
        val mappedMessages = MessageMapper.toMessages(mediaMessages, application, MappingOptions.DEFAULT, chatFilter)

        // Delete the files of messages with a local file size
        mappedMessages
            .filter { it.extras != null && it.extras.localFileSize > 0L }
            .forEach { message ->
                message.extras?.localFilePath?.let { filePath ->
                    if (!File(filePath).delete()) {
                        // File.delete() returns false when a file cannot be removed, and such
                        // message ids are collected.
                        failedMessageIds.add(message.id)
                    }
                }
            }

        // The conversation id (even when empty) and the failed ids go to the local source.
        return getRemoteSource().clearLocalFileDetails(conversationId, failedMessageIds)
    }

    /** The local messages, under the name the message use cases reach them by. */
    val localDataSource: MessagesLocalDataSource get() = messagesLocalDataSource

    /**
     * The chat's first (Top) or last (any other position) message; the last one is looked up by
     * the acknowledgement key when there is one.
     */
    suspend fun getMessage(chatId: String?, acknowledgementKey: String?, position: VerticalPosition): SalesIQResult<Message?> =
        if (position == VerticalPosition.Top && chatId != null) markReadReceipt(chatId, "", position)
        else getLastMessage(acknowledgementKey, chatId, false)

    /** Sends the read receipt of a message, when both ids are known. */
    suspend fun readMessage(chatId: String?, messageId: String?): SalesIQResult<*> =
        if (messageId == null) SalesIQResult<Unit>(ApiError("messageId must not be null")) else readMessage2(chatId, messageId)

    /** Replaces the extras of a stored message (found by id in any chat). */
    suspend fun updateMessageExtras(messageId: String, extras: Message.Extras?): SalesIQResult<Unit> {
        // The message is found by id alone, in whichever chat it is; the first match wins.
        val entity = messagesLocalDataSource.getMessagesByIds(listOf(messageId)).firstOrNull()
            ?: return SalesIQResult(ApiError("No message " + messageId))
        // Only the extras change; every other field comes from the stored row.
        val message = MessageMapper.toMessage(entity, application).copy(extras = extras)
        // The zuid, or an empty string, becomes the sender only for a row that has none.
        return messagesLocalDataSource.updateEntity(message.toMessageEntity(gson, settings.zuid ?: ""), true)
    }
}

/*
 * The send path builds its row under its own field names: uId is the acknowledgement key, sId the
 * conversation id, time the message id (a client timestamp), feedback the extras, replyTo the
 * responded message, content the message body, sender the visitor's display name (JSON),
 * visitorId the sender and entity the stored message it replies to or edits (JSON). sync,
 * currentVisitorId and plainContent have no column of their own.
 */
@Suppress("UNUSED_PARAMETER")
private fun MessageEntity(
    uId: String?, chatId: String, sId: String?, sync: Boolean, feedback: String?, messageType: String,
    deliveryStatus: Int, time: String, currentVisitorId: String, visitorId: String?, sender: String,
    attachment: String?, meta: String?, replyTo: String?, content: String?, plainContent: String?,
    entity: String?, time1: MessageEntity.Time
) = MessageEntity(
    acknowledgementKey = uId, conversationId = sId, chatId = chatId, messageType = messageType,
    status = deliveryStatus, messageId = time, sender = visitorId, message = content, displayName = sender,
    attachment = attachment, meta = meta, extras = feedback, respondedMessage = replyTo,
    replyTo = entity?.let { GsonProvider.gson.fromJson(it, MessageEntity::class.java) }
        ?.let { GsonProvider.gson.toJson(MessageMapper.toMessage(it, AppContextHolder.getApplication())) },
    time = time1
)

/** A sender's name with whether it holds emoji (see [app.message.DisplayName]). */
private fun DisplayName(displayName: String?, isHashed: Boolean) = DisplayName(displayName, isHashed)

/*
 * The rows keep no display labels: MessageMapper works out a message's formatted time when it
 * maps the row, and its date label with formatTimes. refreshMessageDates computes them for its
 * checks and stores the rest of the row.
 */
private val MessageEntity.Time.formattedClientTime: String get() = TimeUtils.formatTime(clientTime)

/**
 * Returns the Time unchanged, because the rows keep no formatted client time.
 */
@Suppress("UNUSED_PARAMETER")
private fun MessageEntity.Time.copy(formattedClientTime: String?): MessageEntity.Time = this

/**
 * Chosen only by calls that pass formattedDate; it keeps isBot and time and leaves the label out
 * of the row.
 */
@Suppress("UNUSED_PARAMETER")
private fun MessageEntity.copy(isBot: Boolean = this.isBot, time: MessageEntity.Time = this.time, formattedDate: String? = null): MessageEntity =
    copy(isBot = isBot, time = time)

/*
 * The messages repository's part in the in-conversation pre-chat form: answering a form question
 * (sendFormMessage), building a form prompt as a message (createFormMessage) and storing it
 * (saveFormMessage). Departments come from DepartmentUtil (audio.playback.DepartmentUtils), the
 * session's cached forms from LiveChatState.forms (keyed by c_2.I1, as app/brand reads them).
 */

private val ChatRepository.application get() = context

// The session state under the names this part reads it by.
private fun LiveChatStateObject.getInstance(): LiveChatState = getState()

/** The forms cached by status key (c_2.I1), which the form's end clears. */
private val LiveChatState.viewedOverlayKey get() = forms

/**
 * One forms data source for the process, created on first use and shared by every repository.
 */
private val formsRemoteDataSource by lazy { FormsRemoteDataSource() }

/**
 * The form extensions send form answers under this name.
 */
private val ChatRepository.formsRemote get() = formsRemoteDataSource

    /**
     * Submits one answer to the conversation's pre-chat form and handles the server's next prompt.
     * formData is the acknowledgement key, queue the chat id, visitorId the answer's text (stored
     * as the row's text and submitted with the form) and messageId the row's id. sign is the
     * starting value of departmentSelected, and isReplay skips storing the answer's row.
     */
    suspend fun ChatRepository.sendFormMessage(
        formData: String,
        queue: String,
        visitorId: String?,
        messageId: String,
        type: MessageType?,
        sign: Boolean,
        preserveQueue: Boolean,
        isReplay: Boolean
    ): ApiResult<*> {
        // Also set once the conversation's department is known to be selected
        var departmentSelected = sign
        // Set when the form context ended but the department status does not match the app status
        var departmentStatusMismatch = false
        // An automatic answer's result replaces this call's own result.
        var nestedResult: ApiResult<*>? = null
        val widgetCode = settings.getWidgetCode()
        val sid = settings.getSid()
        val response: SalesIQResponse<*>
        // Without both widget code and sid, nothing is stored or sent and the result is a failure.
        if (StringUtils.isNotNullAndEmpty(widgetCode) && StringUtils.isNotNullAndEmpty(sid)) {
            // A skipped question is sent with a Skip responded message of "-" and stored as a Text
            // row.
            val suggestion = if (type == MessageType.Skip) {
                Message.RespondedMessage(MessageType.Skip, "-")
            } else null

            if (!isReplay) {
                val displayMessageType = if (type == MessageType.Skip) null else type
                saveNewMessage(
                    formData,
                    queue,
                    null,
                    messageId,
                    visitorId,
                    displayMessageType ?: MessageType.Text,
                    DeliveryStatus.Sending,
                    null,
                    null,
                    suggestion,
                    null,
                    JsonObject().apply {
                        // The row's meta is built from {"form_msg": true}.
                        addProperty("form_msg", true)
                    }.let { xo.a_2.y(DataModule.gson, it.toString(), Message.Meta::class.java) }
                )
            }
            // The acknowledgement key is saved as the ongoing conversation context before the
            // answer is submitted.
            settings.putString(PreferenceKey.OngoingConversationContextAcknowledgementKey, formData)
            val resp = formsRemote.submitFormMessage(
                widgetCode!!,
                sid!!,
                messageId,
                visitorId,
                DataModule.getSharedPreferences().getString("sid", null),
                suggestion?.let { DataModule.gson.toJsonTree(suggestion)?.asJsonObject },
                preserveQueue
            )

            if (!resp.isSuccess) {
                val error = resp.error
                // Error 16001 ends the form. The cached form message and its Online and Offline
                // cache entries are cleared, the answer is marked Sent, and the stored app status
                // and auto-reply flag are reset.
                if (error != null && error.d == 16001) {
                    LiveChatStateObject.getInstance().formMessage = null
                    LiveChatStateObject.getInstance().viewedOverlayKey
                        ?.remove(com.bumptech.glide.c_2.I1(LiveChatAppStatus.Online))
                    LiveChatStateObject.getInstance().viewedOverlayKey
                        ?.remove(com.bumptech.glide.c_2.I1(LiveChatAppStatus.Offline))

                    val conversation = conversationsLocal.getChatFromAcknowledgementKey(formData)
                    // A conversation without a department takes the first one its department list
                    // returns, and is then synced.
                    if (conversation != null && conversation.getDeptid() == null) {
                        val departments = DepartmentUtil.getDepartments(
                            null,
                            conversation.getConvID(),
                            false
                        )!!
                        if (departments.isNotEmpty()) {
                            val lastUsedDept = departments[0]
                            conversation.setDeptid(lastUsedDept.id)
                            conversation.setDepartmentName(lastUsedDept.name)
                            ConversationSyncer.syncConversation(conversation)
                        }
                    }
                    // The app status saved for the form is compared with the department's status.
                    val currStatus = app.chat.status.StatusParser.parse(
                        settings.getString(
                            PreferenceKey.OngoingConversationContextAppStatus,
                            null
                        ).data as String?
                    )
                    // While Online, the form completes only for a known online department;
                    // otherwise it completes only for a department known to be offline. A
                    // department that cannot be found is a mismatch in both cases.
                    if (currStatus == LiveChatAppStatus.Online) {
                        val department = DepartmentUtil.getDepartment(conversation?.getDeptid())
                        if (department != null && department.isOnline == true) {
                            LiveChatUtil.setFormContextCompleted()
                        } else {
                            departmentStatusMismatch = true
                        }
                    } else {
                        val department = DepartmentUtil.getDepartment(conversation?.getDeptid())
                        if (department != null && department.isOnline == false) {
                            LiveChatUtil.setFormContextCompleted()
                        } else {
                            departmentStatusMismatch = true
                        }
                    }
                    remote.updateMessageStatus(queue, messageId, DeliveryStatus.Sent)
                    settings.putString(PreferenceKey.OngoingConversationContextAppStatus, null)
                    settings.putBoolean("is_ongoing_conversation_context_auto_reply_on", false)
                } else {
                    // Any other error marks the answer Failure.
                    remote.updateMessageStatus(queue, messageId, DeliveryStatus.Failure)
                }
            } else {
                val data = resp.data
                // The server's next prompt becomes the session's form message; a response without
                // data clears it.
                var formMessage = if (data != null) {
                    val gson = DataModule.gson
                    val meta = data.meta?.let { xo.a_2.y(gson, it, Form.Message.Meta::class.java) }
                    Form.Message(data.displayName, meta, data.text, data.messageTime).also {
                        Form.Message.c(it)
                    }
                } else null
                LiveChatStateObject.getInstance().formMessage = formMessage

                remote.updateMessageStatus(queue, messageId, DeliveryStatus.Sent)
                if (formMessage?.meta != null) {
                    val text = formMessage.text
                    // A prompt with meta and empty text takes its string resource's text, or stays
                    // empty when it has none.
                    if (text != null && text.length == 0) {
                        val string = if (formMessage.stringResourceId != null) {
                            application.getString(formMessage.stringResourceId!!)
                        } else ""
                        formMessage = formMessage.copy(text = string)
                    }
                }

                val conversation = conversationsLocal.getChatFromAcknowledgementKey(formData)
                // The prompt is timed one unit after the current time.
                val newTime = TimeUtils.getCurrentTime() + 1L
                var formCompletedMessage: Message? = null

                // Stores the message built for the form step, if any
                suspend fun saveFormCompletedMessage() {
                    // Stores the prompt through insertMessage, but only if one was built.
                    formCompletedMessage?.let { remote.insertMessage(conversation, it) }
                }

                // Prompts are handled only when they carry meta and the conversation is stored
                // locally.
                if (formMessage?.meta != null && conversation != null) {
                    val meta = formMessage.meta
                    // A prompt with suggestions asks the visitor to pick a department.
                    if (meta?.suggestions != null) {
                        val isTriggered = conversation.isTriggeredChat()
                        val displayedDepartments = DepartmentUtil.getDepartments(
                            null,
                            conversation.getConvID(),
                            isTriggered
                        )
                        val size = displayedDepartments.size

                        // A department already set on the conversation counts as selected when it
                        // matches a displayed one by name or id, ignoring case.
                        if (conversation.getDepartmentName() != null || conversation.getDeptid() != null) {
                            for (i in 0 until size) {
                                val department = displayedDepartments[i]
                                if (department.name.equals(conversation.getDepartmentName(), ignoreCase = true) ||
                                    department.id.equals(conversation.getDeptid(), ignoreCase = true)
                                ) {
                                    LiveChatUtil.log("onDepartmentSelected")
                                    departmentSelected = true
                                    break
                                }
                            }
                        } else if (size == 1) {
                            // A single displayed department is picked automatically and the
                            // conversation is synced.
                            val lastUsedDept = displayedDepartments[0]
                            conversation.setDeptid(lastUsedDept.id)
                            conversation.setDepartmentName(lastUsedDept.name)
                            ConversationSyncer.syncConversation(conversation)
                            LiveChatUtil.log("onDepartmentSelected only one department available")
                            departmentSelected = true
                        } else if (size > 1) {
                            // With several departments, the prompt is built for the visitor to
                            // answer.
                            formCompletedMessage = createFormMessage(conversation, newTime, formMessage)
                        }
                    } else {
                        // A prompt without suggestions is always built.
                        formCompletedMessage = createFormMessage(conversation, newTime, formMessage)
                    }

                    // Departments can be selected without a prompt, so either one enables the
                    // steps below.
                    if (formCompletedMessage != null || departmentSelected) {
                        val requestedMessages = settings.getStringSet(
                            PreferenceKey.OngoingConversationContextRequestedMessages
                        ).data as? HashSet<String?>
                        val inputCardType = formMessage.meta?.inputCard?.type

                        // An already requested input or the department field is answered automatically
                        if (departmentSelected && (requestedMessages?.contains(
                                if (inputCardType != null) f_2.getKey(inputCardType) else null
                            ) == true || formMessage.meta?.fieldName == "department")
                        ) {
                            // For a card type other than Campaign, the stored visitor field
                            // answers. For Campaign, the saved subscription choice gives the yes
                            // or no string, but only once it has been saved. With no card type,
                            // the conversation's department name answers.
                            var answer: String? = when {
                                inputCardType != null && inputCardType != f_2.Campaign ->
                                    attachmentsLazy.value.getVisitorField(inputCardType).data as String?

                                inputCardType == f_2.Campaign -> {
                                    if (settings.contains(
                                            StringUtils.getKeyName(PreferenceKey.IsCampaignSuggestionsSubscribed)
                                        ).data == true
                                    ) {
                                        val resId = if (settings.getBoolean(
                                                StringUtils.getKeyName(PreferenceKey.IsCampaignSuggestionsSubscribed),
                                                true
                                            ).data == true
                                        ) {
                                            R.string.livechat_messages_prechatform_conversation_campaign_yes
                                        } else {
                                            R.string.livechat_messages_prechatform_conversation_campaign_no
                                        }
                                        application.getString(resId)
                                    } else null
                                }

                                inputCardType != f_2.Campaign -> conversation.getDepartmentName()
                                else -> null
                            }
                            val answerType: MessageType
                            // An empty answer to a skippable question is sent as a Skip of "-".
                            if (answer.isNullOrEmpty() && formMessage.meta?.isSkippable == true) {
                                answerType = MessageType.Skip
                                answer = "-"
                            } else {
                                answerType = MessageType.Text
                            }
                            // The answer is sent with sign, preserveQueue and isReplay all true,
                            // so its row is not stored again. A null answer stores the prompt
                            // instead.
                            if (answer != null) {
                                nestedResult = sendFormMessage(
                                    formData,
                                    queue,
                                    answer,
                                    TimeUtils.getCurrentTime().toString(),
                                    answerType,
                                    true,
                                    true,
                                    true
                                )
                            } else {
                                saveFormCompletedMessage()
                            }
                        } else {
                            // Otherwise the prompt is stored and its card type is added to the
                            // requested set, which is committed to preferences; a failed commit is
                            // only logged.
                            saveFormCompletedMessage()

                            val key = PreferenceKey.OngoingConversationContextRequestedMessages
                            val messages = requestedMessages ?: HashSet()
                            if (inputCardType != null) {
                                messages.add(f_2.getKey(inputCardType))
                            }
                            val result = runCatching<Unit> {
                                val editor = settings.getPreferences(StringUtils.getKeyName(key)).edit()
                                editor?.putStringSet(StringUtils.getKeyName(key), messages)?.commit()
                            }
                            result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
                            result.R0()
                        }
                    }
                }
            }
            response = resp.copy(Unit)
        } else {
            response = SalesIQResponse.b(Throwable("Widget code or sid is null for sendFormMessage"))
        }

        // A nested answer's result wins over this call's own; a department status mismatch then
        // overrides both with error 16101.
        val responseResult = c_2.c(response)
        var result = nestedResult ?: responseResult
        if (departmentStatusMismatch) {
            result = ApiResult(
                ApiError("Form context completed but selected department status differs with the form", 16101)
            )
            LiveChatUtil.log(null as Throwable?)
        }
        return result
    }

    /**
     * Stores a form prompt as a message of the chat, but only when a visitor id is known.
     */
    suspend fun ChatRepository.saveFormMessage(
        chat: SalesIQChat,
        pickListMessage: Form.Message,
        sync: Boolean
    ): Result<Unit> =
        try {
            getSettings().visitorId?.let {
                val message = MessageEntityMapper.toEntity(
                    createFormMessage(chat, TimeUtils.now(), pickListMessage),
                    Dispatchers.gson,
                    it
                )
                // sync decides whether the row is queued.
                getRemoteSource().storeEntity(
                    entity = message,
                    addToQueue = sync
                )
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Any failure is logged and returned as a failed Result.
            LiveChatUtil.log(e)
            Result.failure(e)
        }

    /**
     * Builds a form prompt as a message from the chat's attender or from the fallbacks.
     */
    fun ChatRepository.createFormMessage(chat: SalesIQChat, time: Long, formMessage: Form.Message): Message {
        var attenderid: String? = null
        var attenderName: String? = null
        var isBotAttender = false
        // Only triggered chats lend their attender's id, name and bot flag; other chats use the
        // fallbacks below.
        if (chat.isTriggeredChat()) {
            attenderName = chat.getAttenderName()
            isBotAttender = chat.isBotAttender()
            attenderid = chat.getAttenderid()
        }

        // Blank or whitespace-only values count as missing. The id falls back to "form_sender";
        // the name tries the form's display name, then the dorveno introduction string.
        attenderid = if (attenderid == null || attenderid.trim().isEmpty()) "form_sender" else attenderid
        // For example, a chat that is not triggered, with a blank form display name, gets the
        // sender "form_sender" and the introduction name string.
        attenderName = if (attenderName == null || attenderName.trim().isEmpty()) formMessage.displayName else attenderName
        attenderName = if (attenderName == null || attenderName.trim().isEmpty()
        ) application.getString(R.string.livechat_messages_prechatform_introduction_name) else attenderName

        // chat.getChid()!! throws for a chat without a chid. The given time is passed once as text
        // and twice as a number, and the display name's flag comes from Hashing.isSpecialName.
        return Message(
            chat.getConvID(),
            chat.getVisitorid(),
            chat.getChid()!!,
            MessageType.Text,
            DeliveryStatus.Sent,
            time.toString(),
            "",
            formMessage.stringResourceId,
            formMessage.text,
            null,
            time,
            time,
            attenderid,
            attenderName,
            DisplayName(attenderName, DisplayNameUtils.isSpecialName(attenderName)),
            null,
            chat.getRchatid(),
            null,
            formMessage.meta?.let {
                // The input card is serialized to JSON and parsed back to turn the form's card
                // into a Message.Meta.InputCard. The message is a dorveno form only when it has
                // non-blank text.
                Form.Message.a(
                    it, application, chat.getConvID()
                )?.copy(
                    inputCard = GsonProvider.gson.fromJson(
                        GsonProvider.gson.toJson(it.inputCard),
                        Message.Meta.InputCard::class.java
                    ), isFormMessage = true, isDorveNoForm = StringUtils.hasText(formMessage.text), isSkippable = it.isSkippable
                )
            },
            null,
            isBotAttender
        )
    }
