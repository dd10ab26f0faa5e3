/*
 * Keeps the stored conversation rows and their messages in step with the server's open, join,
 * leave-message and update responses. openConversationWithRetry is the main path: under a mutex it
 * makes sure the WMS connection is up, collects visitor details from preferences and session
 * state, calls the remote source, and passes a successful response to onConversationUpdated.
 * onConversationUpdated rewrites the conversation row through the content provider, moves stored
 * messages to the server's ids, marks question messages Sent and fires the chat listeners.
 * syncConversationResponse and updateConversation hold the shared SyncMutex. CallState's ongoing
 * add-visit id marks an open request in flight, and sendRequest reports failures to the error-log
 * endpoint.
 */
package app.chat.reconnect

import app.chat.model.ConversationAttributes
import android.app.Application
import appcontext.AppContextHolder
import android.content.ContentValues

import availability.OperatorsAvailabilityRepository
import prefs.ChatPreferences as ActiveChatTracker
import common.TimeUtils as TimeProvider
import com.google.android.gms.internal.measurement.u4_2
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zoho.livechat.android.models.SalesIQChat
import app.chat.adapter.ConversationType as j_2
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType as f_2
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import common.DataModule
import domain.ConversationsRepository
import conversationsremote.ConversationsRemoteDataSource
import app.chat.adapter.ConversationType
import scope.AppScope as AppCoroutineScope
import coroutinesupport.SyncMutex
import errorlogs.ErrorLog
import errorlogs.ExceptionErrorLog
import errorlogs.GeneralErrorLog
import errorlogsremote.ErrorLogsRemoteDataSource
import extensions.isGreaterThan
import extensions.isValid
import extensions.orZero
import extensions.toIntOrZero
import extensions.toJsonElement
import extensions.toKey
import extensions.toLongOrZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import mappers.MessageMapper as MessageEntityMapper
import mappers.MessageMapper
import messagesdata.ChatRepository
import app.message.DeliveryStatus
import app.message.MessageType
import messagesdata.ChatRepository as MessagingRepository
import app.messages.RetryType
import keys.PreferenceKey
import preferences.PreferenceHelper as PreferenceManager
import errors.ApiError as SalesIQError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import servicetypes.ServiceType
import session.ChatSessionHolder
import sessionholder.ConversationLocks
import state.LiveChatState
import livechat.startup.ChatsUri
import livechat.startup.ConversationStore as ConversationsDbHelper
import triggerevents.TriggerEvent
import triggersrepository.TriggersRepository
import audio.playback.CallState
import wmsconnector.WmsConnector
import wmsconnector.WmsConnector as WmsConnection
/**
 * Reaches the database in two ways: raw SQL and content-provider calls on ChatsUri.CONTENT_URI for
 * conversation rows, and the repository objects for messages. Most methods read the visitor's
 * identity from preferences on each call instead of caching it.
 */
class ConversationManager(val application: Application) : ConversationsRepository {

    /**
     * Each collaborator is lazy, so it is built on first access and then reused by this instance.
     */
    private val conversationsRemoteDataSource by lazy { ConversationsRemoteDataSource() }
    private val errorLogsRemoteDataSource by lazy { ErrorLogsRemoteDataSource() }
    private val availabilityRepository by lazy { OperatorsAvailabilityRepository.getInstance(application) }
    /**
     * Without the renamed getter, the property getter would have the same JVM signature as the
     * getConversationsDataSource() override below, and the class would not compile.
     */
    @get:JvmName("conversationsDataSourceLazy") private val conversationsDataSource by lazy { ConversationsLocalDataSource() }
    private val preferenceManager by lazy { PreferenceManager.getInstance(application) }
    /**
     * The renamed getter avoids a JVM signature clash with the explicit getChatRepository()
     * function.
     */
    @get:JvmName("chatRepositoryLazy") internal val chatRepository by lazy { ChatRepository.getInstance() }
    private val messagingRepository by lazy { MessagingRepository.getInstance(application) }
    private val triggersRepository by lazy { TriggersRepository.getInstance(application) }

    /**
     * Returns true when a delete removed rows. In the pair loop each result overwrites isDeleted,
     * so the value reflects the last pair processed.
     */
    override suspend fun cleanupStaleConversations(cachedVisitorKeys: List<Pair<String?, String?>>): SalesIQResult<Boolean> {
        val dbConversationPairs = ArrayList<Pair<String?, String?>>()
        var isDeleted = false
        // With no cached keys, every conversation row is deleted except those whose STATUS is 1,
        // 6, 5 or 7. deleteConversations then also drops the messages of the pending rows it
        // loaded beforehand.
        if (cachedVisitorKeys.isEmpty()) {
            isDeleted = deleteConversations(ids = arrayOf(1, 6, 5, 7)) > 0
        } else {
            // Only conversations with status 2, 3 or 4 are candidates here, and their (CHATID,
            // VISITORID) pairs are collected into the list.
            loadConversationPairs("SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS = '2' OR STATUS = '4' OR STATUS = '3')", dbConversationPairs)
            // Pairs still present in the cache are kept. For example, with DB pairs (a,1) and
            // (b,2) and cache [(a,1)], only (b,2) is deleted.
            dbConversationPairs.removeAll { it in cachedVisitorKeys }
            // Each remaining pair is deleted by chat id or visitor id, together with its messages,
            // because deleteQuestion defaults to true.
            for ((conversationDbId, visitorDbId) in dbConversationPairs) {
                isDeleted = deleteConversations(conversationDbId, visitorDbId) > 0
            }
        }
        return SalesIQResult(isDeleted)
    }

    companion object {
        @JvmField
        var instance: ConversationManager? = null

        @JvmField
        val lock = Any()

        /** The one manager, built on first use over the running application. */
        fun getInstance(application: Application = AppContextHolder.getApplication()): ConversationManager =
            AppContextHolder.getConversationManager(application)

        /**
         * Adds one (CHATID, VISITORID) pair per row of the query to the target list. The cursor is
         * closed once the rows are read.
         */
        fun loadConversationPairs(query: String, target: MutableList<Pair<String?, String?>>) =
            ConversationsDbHelper.executeRawQuery(query).apply {
                moveToFirst()
                // The count check keeps the do-while from reading an empty cursor. With zero rows,
                // moveToFirst leaves no valid position and nothing is added.
                if (count.isGreaterThan(0)) {
                    do {
                        target.add(getString(getColumnIndexOrThrow("CHATID")) to getString(getColumnIndexOrThrow("VISITORID")))
                    } while (moveToNext())
                }
            }.close()

        fun getSdkConfig(): LiveChatState {
            return ChatSessionHolder.getState()
        }

        fun getGson(): Gson {
            return DataModule.gson
        }

        /**
         * Builds a comma-separated list of the labels whose values are missing, ending in a
         * period. For example, (null,"screenName"), ("v1","visitorWmsId"), ("","sessionId") gives
         * "screenName, sessionId.".
         */
        fun describeMissingFields(fields: List<Pair<Any?, String>>): String {
            // A value counts as missing when it is null or its toString() is empty. If nothing is
            // missing, the result is just ".".
            val missingFields = fields.filter { it.first == null || it.first.toString().isEmpty() }

            return buildString {
                append(missingFields.joinToString(", ") { it.second })
                append('.')
            }
        }
    }

    /**
     * Resends the conversation's messages that are still Sending or Failed. It does nothing when
     * the chat has no visitor id or the query returns no data.
     */
    private suspend fun sendPendingQuestions(visitorWmsId: String, chat: SalesIQChat?) {
        if (chat?.visitorid == null) return
        val pendingMessages = getChatRepository().getMessagesByStatus(
            visitorWmsId,
            chat.chid,
            listOf(DeliveryStatus.Sending, DeliveryStatus.Failure)
        ).data as List<MessageEntity>? ?: return
        // Question messages are left out, so only the follow-up messages are resent.
        val messages = MessageMapper.toMessages(pendingMessages, application).filter { it.messageType != MessageType.Question }
        for (msg in messages) {
            // Each message is set back to Sending before the send call, so its stored status shows
            // it is in flight while the retry runs.
            getChatRepository().updateMessageStatus(msg.chatId, msg.id, DeliveryStatus.Sending)
            messagingRepository.sendMessage(
                visitorWmsId,
                msg.chatId,
                chat.visitorid!!,
                msg.id,
                null,
                msg.content,
                msg.messageType,
                msg.attachment,
                msg.extras,
                msg.respondedMessage,
                null,
                RetryType.GeneralRetry
            )
        }
    }

    /**
     * Deletes conversation rows and returns the row count reported by the content resolver. The
     * ids are STATUS values to keep. deleteQuestion controls whether the related messages are
     * deleted too. When neither id is given, the pending pairs are read before the delete so their
     * messages can still be found afterward.
     */
    suspend fun deleteConversations(
        conversationId: String? = null,
        visitorId: String? = null,
        deleteQuestion: Boolean = true,
        ids: Array<Int> = arrayOf()
    ): Int {
        val pendings = ArrayList<Pair<String?, String?>>()
        // This runs only for a bulk delete (no chat or visitor id). It captures the rows outside
        // statuses 1, 5, 6 and 7 before they disappear.
        if (deleteQuestion && conversationId == null && visitorId == null) {
            loadConversationPairs("SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS != '1' AND STATUS != '5' AND STATUS != '6' AND STATUS != '7')", pendings)
        }
        val contentResolver = application.contentResolver
        // One placeholder per kept status, joined with AND. For example, ids [1,6,5,7] give
        // "(STATUS != ? AND STATUS != ? AND STATUS != ? AND STATUS != ?)".
        val subQuery = if (ids.isNotEmpty()) ("(" + ids.joinToString(" AND ") { "STATUS != ?" } + ")") else ""
        val whereClause = "$subQuery${
            when {
                conversationId != null && visitorId != null -> "(CHATID =? OR VISITORID =? )"
                conversationId != null -> "(CHATID =?)"
                visitorId != null -> "(VISITORID =?)"
                else -> ""
            }
        }"

        // The bound values follow the placeholders. Statuses come first as strings, then the chat
        // id, then the visitor id. For example, conversationId "c1" alone with no ids gives the
        // clause "(CHATID =?)" and the args ["c1"].
        val whereArgs = when {
            ids.isNotEmpty() && conversationId == null && visitorId == null -> ids.map { "$it" }.toTypedArray()
            conversationId != null && visitorId != null && ids.isNotEmpty() -> (ids.map { "$it" } + conversationId + visitorId).toTypedArray()
            conversationId != null && visitorId != null -> arrayOf(conversationId, visitorId)
            conversationId != null -> arrayOf(conversationId)
            visitorId != null -> arrayOf(visitorId)
            else -> null
        }

        // An empty where clause with null args deletes every row behind the URI.
        val deleted = contentResolver.delete(
            ChatsUri.CONTENT_URI,
            whereClause,
            whereArgs
        )

        // Callers that only need the rows removed skip the message cleanup and get the count
        // straight away.
        if (!deleteQuestion) return deleted
        // For a targeted delete, messages are removed only when a chat id is known. A visitor id
        // alone removes rows but no messages.
        if (conversationId != null || visitorId != null) {
            if (conversationId != null) {
                messagingRepository.deleteMessages(conversationId, visitorId)
            }
        } else {
            // For a bulk delete, the pairs captured before the delete drive the message cleanup.
            // Pairs with a null chat id are skipped.
            pendings.forEach { (chatID, visitorID) ->
                if (chatID != null) {
                    messagingRepository.deleteMessages(chatID, visitorID)
                }
            }
        }
        return deleted
    }

    /**
     * Returns the stored visitor name, email or phone for the given input-card type. Any other
     * type yields null.
     */
    fun getVisitorField(field: f_2): SalesIQResult<String?> {
        val visitorField = runCatching {
            when (field) {
                f_2.VisitorName -> {
                    var visitor: String? = getChatPrefs().getVisitorName()
                    // A stored name recognized as an anonymous visitor's name is reported as null,
                    // so it is never offered as a real name.
                    if (LiveChatUtil.isAnnonVisitorbyName(visitor))
                        visitor = null
                    visitor
                }
                f_2.VisitorEmail -> DataModule.getPreferences().getString("visitor_email", null)
                f_2.VisitorPhone -> DataModule.getPreferences().getString("visitor_phone", null)
                else -> null
            }
        }
        // Exceptions thrown while reading preferences are logged here before the caught outcome is
        // wrapped and returned.
        visitorField.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return com.bumptech.glide.d_2.R0(visitorField)
    }

    fun getChatPrefs(): PreferenceManager {
        return preferenceManager
    }

    override fun getConversationsDataSource(): ConversationsLocalDataSource {
        return conversationsDataSource
    }

    fun getChatRepository(): ChatRepository {
        return chatRepository
    }

    /**
     * Returns the first stored Question message for the given ids, mapped to a domain Message, or
     * null when none is stored.
     */
    suspend fun fetchMessageEntity(visitorWmsId: String?, chatId: String? = null): Message? {
        var result: SalesIQResult<*> = getChatRepository().getMessagesFlow(visitorWmsId, chatId, MessageType.Question)
        if (result.isSuccess) {
            // Only the first emission of the flow is read, so the result is a snapshot rather than
            // a live subscription.
            val question = (result.data as Flow<List<MessageEntity>>).first().firstOrNull()
            result = result.withData(question?.let { msg -> MessageMapper.toMessage(msg, application) })
        }
        return result.data as Message?
    }

    /**
     * Applies a conversation response to the stored data: it records a missed-chat info message,
     * moves messages to the server ids, and sets the conversation row to status 3.
     */
    override suspend fun syncConversationResponse(response: ConversationResponse) {
        // Holding SyncMutex keeps this sequence from interleaving with updateConversation or
        // another sync.
        SyncMutex.mutex.withLock {
            // The ongoing-context preferences are cleared only if they belong to this
            // acknowledgement key.
            clearOngoingContext(response.acknowledgementKey)
            // A call conversation is created and stored from the response itself. Other types must
            // already exist locally under the acknowledgement key.
            val currentChat = if (response.type == ConversationResponse.Type.Call) {
                SalesIQChat(
                    response.acknowledgementKey,
                    response.chatId,
                    response.id,
                    response.lastModifiedTime.orZero(),
                    1,
                    j_2.Call
                ).apply {
                    this.deptid = response.department?.id
                    this.departmentName = response.department?.name
                    val gson = DataModule.gson
                    this.media = xo.a_2.z(
                        gson,
                        gson.toJson(response.mediaData),
                        SalesIQChat.Media::class.java
                    ) as SalesIQChat.Media?
                    this.chatLastInitiatedTime = response.startTime?.toLongOrNull()
                    this.question = response.question
                    this.lastmsgtime = response.lastModifiedTime.orZero()
                    this.extras = ChatSessionHolder.getState().conversationAttributes()[response.acknowledgementKey]?.let {
                        SalesIQChat.Extras(
                            com.zoho.livechat.android.models.g_2(
                                it.name,
                                it.additionalInfo,
                                it.encodedDisplayPicture,
                                it.customSecretFields
                            )
                        )
                    }
                    ConversationsDbHelper.syncConversation(this)
                }
            } else {
                // Returns null when no stored chat has this conversation id, which ends the sync
                // below.
                LiveChatUtil.getChatFromConvID(response.acknowledgementKey)
            }
            // With no local chat there is no row to update, so nothing else is written.
            if (currentChat == null) return@withLock

            // The info message is stamped 700 ms ahead of the current time. The same value fills
            // the message's time fields.
            val timestamp = TimeProvider.currentTimeMillis() + 700
            val chatId = response.chatId
            // The MISSED_CHAT info message is added only when the response carries a chat id,
            // because the message entity needs one.
            if (chatId != null) {
                val content = DataModule.gson.toJson(
                    MessageResponse.Message(null, null, null, null, null, "MISSED_CHAT")
                )
                val message = MessageEntity(
                    response.acknowledgementKey,
                    response.id,
                    chatId,
                    null,
                    null,
                    MessageType.InfoMessage.stringValue,
                    DeliveryStatus.Sent.ordinal,
                    timestamp.toString(),
                    "",
                    content,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    MessageEntity.Time(timestamp, timestamp, -1L)
                )
                getChatRepository().insertMessage(message, true)
            }
            // Moves stored messages from the acknowledgement key to the server's visitor id, chat
            // id and WMS chat id.
            getChatRepository().updateConversationIds(
                null,
                response.acknowledgementKey,
                response.id,
                response.chatId,
                response.wmsChatId
            )

            // The row is matched on the chat's current chid, read before these values overwrite
            // CHATID, so the update finds the existing row even when the server assigns a new id.
            val values = ContentValues()
            values.put("CHATID", response.chatId)
            values.put("RCHATID", response.wmsChatId)
            values.put("LMTIME", response.lastModifiedTime ?: TimeProvider.currentTimeMillis())
            response.missedTime?.let { values.put("MISSED_TIME", it) }
            response.startTime?.let { values.put("LAST_INITIATED_TIME", it) }
            values.put("STATUS", 3)
            values.put("VISITORID", response.id)
            values.put("CHATID", response.chatId)
            values.put("VISITID", response.referenceId)
            response.endTime?.let { values.put("END_TIME", it) }
            // A null contentResolver skips the row update without an error.
            application.contentResolver?.update(ChatsUri.CONTENT_URI, values, "CHATID=?", arrayOf(currentChat.chid))

            // Question messages for this visitor id are marked Sent once the server has the
            // conversation.
            getChatRepository().updateStatusByType(response.id, MessageType.Question, DeliveryStatus.Sent)
        }
    }

    /**
     * Joins a conversation once per session. The ids already joined are held in the session
     * state's joinedConversationIds.
     */
    override suspend fun joinConversation(chatId: String): SalesIQResult<*> {
        val screenName = getChatPrefs().getScreenName()
        val visitorWmsId = getChatPrefs().getVisitorWmsId()
        val sessionId = DataModule.getSessionPreferences().getString("sid", null)
        // A chat id already in the joined set needs no join, and the method fails with an "already
        // joined" message instead of calling the server.
        val requiresJoin = !ChatSessionHolder.getState().joinedConversationIds.value.contains(chatId)
        val canBeJoined = screenName != null && visitorWmsId != null && sessionId != null && requiresJoin

        // When the chat is not yet joined but a field is missing, an error log with code 8 is sent
        // and the failure lists the fields. For example, a null screen name gives "...for /join:
        // screenName.".
        if (!canBeJoined) {
            val errorMessage = if (requiresJoin) {
                val missingFields = describeMissingFields(listOf(screenName to "screenName", visitorWmsId to "visitorWmsId", sessionId to "sessionId"))
                sendRequest(GeneralErrorLog(missingFields, 8))
                buildString {
                    append("The following variable(s) must not be null for /join: ")
                    append(missingFields)
                }
            } else "Conversation already joined (ID: $chatId)"
            return SalesIQResult.failure<Any>(Throwable(errorMessage))
        }

        val response = conversationsRemoteDataSource.join(
            screenName!!,
            chatId,
            sessionId!!,
            visitorWmsId!!
        )
        // The id is added only on success, so a failed join can be retried.
        if (response.isSuccess) {
            ChatSessionHolder.getState().joinedConversationIds.value.add(chatId)
        }
        // A failure with an error code is passed to the local data source's handleError together
        // with the chat id.
        if (!response.isSuccess) {
            val error = response.error ?: SalesIQError("Error is null", -1)
            error.code?.let { code ->
                getConversationsDataSource().handleError(chatId, code.toInt())
            }
        }
        return response
    }

    /**
     * Posts a leave-message request for the conversation's question. On success it syncs the
     * returned conversation and reports its chat id.
     */
    override suspend fun leaveMessage(
        attachmentsForFileUpload: String?,
        screenName: String,
        email: String?,
        phone: String?,
        question: String?,
        userDetails: ConversationType?
    ): SalesIQResult<*> {
        val screenNameValue = getChatPrefs().getScreenName()
        val visitorWmsId = getChatPrefs().getVisitorWmsId()

        // A ReopenQuestion message is preferred. The plain Question message is used only when no
        // reopen question is stored.
        val reopenQuestions = getChatRepository().getMessagesFlow(screenName, attachmentsForFileUpload, MessageType.ReopenQuestion).data as Flow<List<MessageEntity>?>?
        var questionEntity: MessageEntity? = reopenQuestions?.first()?.firstOrNull()
        if (questionEntity == null) {
            val questions = getChatRepository().getMessagesFlow(screenName, attachmentsForFileUpload, MessageType.Question).data as Flow<List<MessageEntity>?>?
            questionEntity = questions?.first()?.firstOrNull()
        }

        val messageId = questionEntity?.messageId
        // The request needs the screen name, the WMS id and a non-empty message id. Without them
        // it fails and clears CallState.leaveMessageData.
        if (screenNameValue == null || visitorWmsId == null || messageId.isNullOrEmpty()) {
            CallState.leaveMessageData = null
            return SalesIQResult.failure<Any>(Throwable(buildString {
                append("The following variable(s) must not be null for /leavemessage: ")
                append(describeMissingFields(listOf(screenNameValue to "screenName", visitorWmsId to "visitorWmsId", questionEntity?.messageId to "messageId")))
            }))
        }

        // The subscription flag is sent only when the preference key exists. Otherwise null is
        // passed, which is different from sending false.
        val response = conversationsRemoteDataSource.leaveMessage(
            screenNameValue,
            messageId,
            visitorWmsId,
            getChatPrefs().getVisitorName(),
            DataModule.getPreferences().getString("visitor_email", null),
            DataModule.getPreferences().getString("visitor_phone", null),
            getChatPrefs().getVisitorId(),
            DataModule.getPreferences().getString("cvuid", null),
            getChatPrefs().getTimeZoneId(),
            question,
            ChatSessionHolder.getState().customInfo.value.takeIf { !it.isEmpty },
            phone,
            email,
            screenName,
            userDetails,
            if (getChatPrefs().contains("is_campaign_suggestions_subscribed").data == true)
                getChatPrefs().getBoolean("is_campaign_suggestions_subscribed", false).data
            else
                null
        )

        // The chat id falls back to the id passed in, and is replaced by the server's chat id when
        // the response carries a conversation.
        var leaveChatId: String? = attachmentsForFileUpload
        // syncConversationResponse runs before this method returns, so the local row is already at
        // status 3 when the caller gets the result.
        if (response.isSuccess) {
            val data = response.data as ConversationResponse?
            if (data != null) {
                syncConversationResponse(data)
                leaveChatId = data.chatId
            }
            // CallState.leaveMessageData is cleared on success and on failure alike.
            CallState.leaveMessageData = null
        }
        if (!response.isSuccess) {
            if (response.error == null) {
                val errorResponse = SalesIQError("Error is null", -1)
                errorResponse.code
                errorResponse.message
            }
            CallState.leaveMessageData = null
        }

        // The success flag in the response object mirrors the remote call, but only a successful
        // call returns this object.
        val leaveMessageResponse = LeaveMessageResponse(leaveChatId, isSuccess = response.isSuccess)
        return if (response.isSuccess) {
            SalesIQResult(leaveMessageResponse)
        } else {
            // A failure keeps the remote error's message and code when one exists. Otherwise a
            // generic failure is returned.
            val error = response.error
            if (error != null) {
                val failure = SalesIQResult<Any>(SalesIQError(error.message, error.code))
                LiveChatUtil.log(null as Throwable?)
                failure
            } else {
                SalesIQResult.failure<Any>(Throwable("Leave message failed and cause is null"))
            }
        }
    }

    /**
     * Fails with "Form is null" when the session state holds no form message with an input card
     * type.
     */
    override suspend fun saveDraft(visitorWmsId: String): SalesIQResult<*> {
        val formType = ChatSessionHolder.getState().formMessage?.meta?.inputCard?.type
            ?: return SalesIQResult.failure<Any>(Throwable("Form is null"))
        // The draft saved is the stored visitor value matching the form type. It is null for types
        // other than name, email or phone.
        getConversationsDataSource().saveDraft(visitorWmsId, getVisitorField(formType).data as String?)
        return SalesIQResult.success<Unit>()
    }

    /**
     * Sends the error log only when a screen name is stored. Without one the log is dropped and
     * nothing is reported.
     */
    override suspend fun sendRequest(baseRequest: ErrorLog) {
        if (getChatPrefs().getScreenName() != null) {
            errorLogsRemoteDataSource.sendErrorLog(
                getChatPrefs().getScreenName()!!,
                baseRequest
            )
        }
    }

    /**
     * Applies a successful open-conversation response. Here status is the acknowledgement key: it
     * is used to look up attributes and the local chat, and as the CONVID of the row to update.
     */
    override suspend fun onConversationUpdated(
        conversation: ConversationResponse?,
        status: String,
        incognito: Boolean,
        message: Message?
    ) {
        // A null conversation changes nothing, not even the ongoing context.
        if (conversation == null) return
        clearOngoingContext(conversation.acknowledgementKey)
        // The stored attributes for this key are rebuilt with the same first five values and null
        // as the last constructor argument.
        val attributes = ChatSessionHolder.getState().conversationAttributes()[status]
        if (attributes != null) {
            ChatSessionHolder.getState().conversationAttributes()[status] = ConversationAttributes(attributes.name, attributes.additionalInfo, attributes.displayPicture, attributes.departments, attributes.encodedDisplayPicture, null)
        }
        // A call that is not queued joins the conversation right away, but only when both media
        // data and a chat id are present.
        if (conversation.type == ConversationResponse.Type.Call) {
            if (conversation.queueType == null && conversation.mediaData?.operation != MediaResponse.Operation.Queue) {
                if (conversation.mediaData != null && conversation.chatId != null) {
                    joinConversation(conversation.id)
                }
            } else {
                conversation.id
                conversation.mediaData?.mediaId
            }
        }

        // A call conversation is built from the response and stored first. Other types must
        // already exist locally under the acknowledgement key.
        val chat: SalesIQChat?
        if (conversation.type == ConversationResponse.Type.Call) {
            val gson = getGson()
            chat = SalesIQChat(
                status,
                conversation.chatId,
                conversation.id,
                conversation.lastModifiedTime.orZero(),
                1,
                j_2.Call
            ).apply {
                this.deptid = conversation.department?.id
                this.departmentName = conversation.department?.name
                this.media = xo.a_2.z(
                    gson,
                    gson.toJson(conversation.mediaData),
                    SalesIQChat.Media::class.java
                ) as SalesIQChat.Media?
                this.chatLastInitiatedTime = conversation.startTime?.toLongOrNull()
                this.question = conversation.question
                this.lastmsgtime = conversation.lastModifiedTime.orZero()
                this.extras = ChatSessionHolder.getState().conversationAttributes()[status]?.let {
                    SalesIQChat.Extras(
                        com.zoho.livechat.android.models.g_2(
                            it.name,
                            it.additionalInfo,
                            it.encodedDisplayPicture,
                            it.customSecretFields
                        )
                    )
                }
            }
            ConversationsDbHelper.syncConversation(chat)
            // The given message is stored for the visitor only when a WMS id is known. It is
            // inserted with false as the second argument, while the missed-chat message above uses
            // true.
            if (message != null && getChatPrefs().getVisitorWmsId() != null) {
                val entity = MessageEntityMapper.toEntity(message, gson, getChatPrefs().getVisitorWmsId()!!)
                getChatRepository().insertMessage(entity, false)
            }
        } else {
            // May return null. In that case the ids and statuses are still updated below, but the
            // row update and listeners are skipped.
            chat = LiveChatUtil.getChatFromConvID(status)
        }

        // Chat state 3 refreshes operator availability, with the Chat service included only when
        // chat is enabled.
        if (conversation.chatStatus?.state == 3) {
            val services = ArrayList<ServiceType>()
            if (LiveChatUtil.isChatEnabled()) {
                services.add(ServiceType.Chat)
            }
            availabilityRepository.refreshAvailability(services)
        }

        // A triggered chat first drops the messages stored under the temporary trigger chat id. If
        // the server returned a chat id, it then moves the remaining messages from the old chid in
        // a separate coroutine, which this method does not wait for.
        if (chat != null && chat.isTriggeredChat && chat.chid != null) {
            // Messages stored under the temporary chat id of a triggered chat
            getChatRepository().getMessagesDao().deleteMessages(chat.convID, "trigger_temp_chid")
            if (conversation.chatId != null) {
                AppCoroutineScope.scope.launch {
                    getChatRepository().updateConversationIds(
                        chat.chid,
                        status,
                        conversation.id,
                        conversation.chatId,
                        conversation.wmsChatId
                    )
                }
            }
        }

        // Runs for every conversation, including one with no local chat, so stored messages always
        // point at the server's ids.
        getChatRepository().updateConversationIds(null, status, conversation.id, conversation.chatId, conversation.wmsChatId)
        getChatRepository().updateStatusByType(conversation.id, MessageType.Question, DeliveryStatus.Sent)

        val values = ContentValues()
        // The ContentValues are built only when there is a local chat to update.
        if (chat == null) return
        conversation.department?.id?.let { values.put("DEPTID", it) }
        conversation.referenceId?.let { values.put("VISITID", it) }
        conversation.startTime?.let { values.put("LAST_INITIATED_TIME", it) }
        conversation.endTime?.let { values.put("END_TIME", it) }
        conversation.missedTime?.let { values.put("MISSED_TIME", it) }
        // LMTIME falls back to the current time when the response has no last-modified time.
        values.put("LMTIME", conversation.lastModifiedTime ?: TimeProvider.currentTimeMillis())

        // Identity and status columns are written only when the response's start time is later
        // than the latest stored time for that chat id. For example, a start time of 1000 against
        // a stored 900 updates them, while 900 against 1000 does not. A missing stored time counts
        // as 0.
        val chatId = conversation.chatId
        if (chatId != null && conversation.startTime.toLongOrZero() >
            (getConversationsDataSource().getLatestConversationTime(chatId).data as Number?).orZero()
        ) {
            values.put("CHATID", conversation.chatId)
            values.put("RCHATID", conversation.wmsChatId)
            values.put("RCHATID", conversation.wmsChatId)
            values.put("VISITORID", conversation.id)
            // State 3 sets status 3 and resets the attender, unread count, timers and queue fields
            // to their empty values (0 or -1).
            if (conversation.chatStatus?.state == 3) {
                AppCoroutineScope.scope.launch {
                    availabilityRepository.refreshAvailability(arrayListOf(ServiceType.Chat))
                }
                values.put("STATUS", 3)
                values.put("ATTENDER_ID", "")
                values.put("ATTENDER", "")
                values.put("ATTENDER_IMGKEY", "")
                values.put("ATTENDER_EMAIL", "")
                values.put("UNREAD_COUNT", 0)
                values.put("TIMER_START_TIME", 0)
                values.put("TIMER_END_TIME", 0)
                values.put("QUEUEPOSITION", -1)
                values.put("QUEUE_END_TIME", -1)
                values.put("QUEUE_START_TIME", -1)
                values.put("SHOW_QUEUE", 0)
            } else {
                // Other states store status 5 for an incognito conversation and 1 otherwise.
                values.put("STATUS", if (incognito) 5 else 1)
            }
        } else {
            // An older or id-less response leaves the identity and status columns as they are and
            // only refreshes the time and department columns.
            LiveChatUtil.log("NewConversationFallback")
        }

        // The waiting time comes from the channel's call configuration for calls and from the chat
        // setting otherwise. A missing value counts as 0.
        val waitingTime = if (conversation.type == ConversationResponse.Type.Call) {
            getChatPrefs().getChannel()?.callConfigurations?.sdkWaitingTime.toIntOrZero()
        } else {
            LiveChatUtil.getChatWaitingTime().toIntOrZero()
        }
        // The waiting timer starts only for an unqueued conversation with a positive waiting time.
        if (conversation.queueType == null && waitingTime > 0) {
            values.put("WAITING_TIMER_START_TIME", TimeProvider.currentTimeMillis())
        }

        val gson = getGson()
        val extras = chat.extras
        extras?.attributes?.d = null
        // The chat's extras object is serialized to JSON as it is and stored in the EXTRAS column.
        values.put("EXTRAS", gson.toJson(extras))
        // The row is matched by CONVID, the acknowledgement key, because CHATID may change in this
        // same update.
        application.contentResolver?.update(ChatsUri.CONTENT_URI, values, "CONVID=?", arrayOf(status))

        // If this chat is currently open under its old chid, the open-chat record switches to the
        // server's chat id.
        if (ActiveChatTracker.getOpenChat().isOpen && ActiveChatTracker.getOpenChat().chatId == chat.chid) {
            ActiveChatTracker.updateOpenChat(conversation.chatId, true)
        }

        // A conversation counts as queued when a queue type is present and the module is
        // "chat_queue" or the queue type is "chat" or "call", ignoring case. Otherwise the media
        // operation decides. For example, queue type "CHAT" counts as queued.
        val queueType = conversation.queueType
        val isQueued = if (queueType != null && (conversation.module?.equals("chat_queue", ignoreCase = true) == true ||
                    queueType.equals("chat", ignoreCase = true) ||
                    queueType.equals("call", ignoreCase = true))
        ) {
            true
        } else {
            conversation.mediaData?.operation == MediaResponse.Operation.Queue
        }
        // Queue position and average response time are stored only for a queued conversation that
        // has a chat id.
        if (isQueued && chatId != null) {
            getConversationsDataSource().updateChatQueueDetails(
                chatId,
                conversation.currentPosition,
                conversation.averageResponseTime
            )
        }

        // A chat whose status is not 2 has its messages moved to the server ids once more, and its
        // in-memory chid is updated.
        if (chat.status != 2) {
            getChatRepository().updateConversationIds(null, status, conversation.id, conversation.chatId, conversation.wmsChatId)
            // Changing chid here means the listeners below receive the server's chat id.
            chat.chid = conversation.chatId
            getChatRepository().updateStatusByType(conversation.id, MessageType.Question, DeliveryStatus.Sent)
        }

        // When only one chat is allowed, any pending trigger chat is removed now that a real
        // conversation is open.
        if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
            LiveChatUtil.deleteTriggerChat()
        }
        // Call chats with a positive queue position also notify the listener with QUEUE_POSITION
        // before CHAT_OPEN.
        if (chat.type == j_2.Call && chat.queuePosition > 0) {
            LiveChatUtil.triggerChatListener("QUEUE_POSITION", chat)
        }
        // The last stored message for the server chat id is used when there is one. Otherwise the
        // chat keeps the last message it already had.
        val lastMessage = chatId?.let { id ->
            (getChatRepository().getLastMessage(id).data as MessageEntity?)?.let { entity ->
                MessageMapper.toMessage(entity, application)
            }
        }
        chat.lastMessage = lastMessage ?: chat.lastMessage
        LiveChatUtil.triggerChatListener("CHAT_OPEN", chat)
    }

    /**
     * Opens a conversation on the server. The first three parameters are the acknowledgement key,
     * a visitor id used as fallback question content, and the current chat id. On success it
     * returns the server's chat id. Only one call runs at a time because of the open-conversation
     * mutex.
     */
    override suspend fun openConversationWithRetry(
        chatId: String,
        visitorId: String?,
        currentChatId: String?,
        meta: ConversationType?,
        tzChanged: Boolean,
        refresh: Boolean,
        lang: String?,
        stopChat: String?,
        agentId: String?,
        message: Message?
    ): SalesIQResult<*> {
        u4_2.l()
        // The mutex means two opens never overlap, so the in-flight check below sees the state
        // left by the previous call.
        return ConversationLocks.getOpenConversationMutex().withLock {
            // If there is no live WMS connection and a new connect fails, the question is marked
            // Failure and the call fails.
            if (!WmsConnection.isConnected() && !WmsConnector.connect()) {
                LiveChatUtil.log("WmsConnection, onConversationStart, Wms connection failed")
                getChatRepository().updateStatusForConversation(chatId, MessageType.Question, DeliveryStatus.Failure)
                return@withLock SalesIQResult.failure<Any>(Throwable("WMS connection failed"))
            }

            val screenName = getChatPrefs().getScreenName()
            val visitorWmsId = getChatPrefs().getVisitorWmsId()
            val appId = getChatPrefs().getAppId()
            // The stored question is looked up by this id only when no message was passed in.
            val question = message ?: fetchMessageEntity(chatId)

            val chat = LiveChatUtil.getChatWithAnyId(chatId)
            LiveChatUtil.log("DuplicateChatsTest ${CallState.getOngoingAddVisitRequestId()} ${chat?.visitorid}")

            // The request is sent only when no other add-visit request is in flight, the chat has
            // no visitor id yet, the identity preferences are present, and there is question
            // content or a visitor id to send.
            if (CallState.getOngoingAddVisitRequestId() == null && chat?.visitorid == null &&
                screenName != null && visitorWmsId != null && appId != null &&
                (question?.content != null || visitorId != null)
            ) {
                // The acknowledgement key is recorded as the in-flight request. It is cleared on
                // every exit from the mutex block below.
                CallState.setOngoingAddVisitRequestId(chatId)
                // The content falls back from the question text to the visitor id and then to an
                // empty string.
                val content = question?.content ?: visitorId ?: ""
                // Without a stored question, the current time in milliseconds as a string serves
                // as the question id.
                val questionId = question?.id ?: TimeProvider.currentTimeMillis().toString()
                // The logger flag defaults to true when the preference is unset or unreadable.
                val isLoggerEnabled = getChatPrefs().getBoolean(PreferenceKey.IsLoggerEnabled.toKey(), true).data ?: true
                val sessionId = DataModule.getSessionPreferences().getString("sid", null)
                val visitorUniqueId = getChatPrefs().getVisitorId()
                val cvuid = DataModule.getPreferences().getString("cvuid", null)
                val visitorName = getChatPrefs().getVisitorName()
                val visitorEmail = DataModule.getPreferences().getString("visitor_email", null)
                val visitorPhone = DataModule.getPreferences().getString("visitor_phone", null)
                // A non-empty value in stopChat is used as the department only for Chat
                // conversations. Otherwise the configured department is sent.
                val department = stopChat?.takeIf { meta == ConversationType.Chat && it.isNotEmpty() }
                    ?: getSdkConfig().getDepartment()
                // lang is sent as the campaign only for a Chat conversation with tzChanged set. In
                // all other cases it is null.
                val campaign = if (meta == ConversationType.Chat && tzChanged) lang else null
                val languageCode = getChatPrefs().getLanguageCode()
                val timeZoneId = getChatPrefs().getTimeZoneId()
                val customInfo = getSdkConfig().customInfo.value.takeIf { !it.isEmpty }
                val clientInfo = getSdkConfig().getClientInfo()
                val respondedMessage = question?.respondedMessage?.let { getGson().toJsonTree(it) }
                // A pending timestamp is read only for Chat conversations and is null for other
                // types.
                val pendingTimestamp = getSdkConfig().takeIf { meta == ConversationType.Chat }?.getPendingTimestamp()
                val isCampaignSuggestionsSubscribed = getChatPrefs().getBoolean("is_campaign_suggestions_subscribed", false).data
                val triggerId = chat?.triggerData?.c()

                val triggerJson = chat?.triggerData?.e()
                // A stored trigger JSON is sent as it is. Otherwise the trigger payload is
                // reshaped into an object whose keys match the server's request.
                val triggerMessage: JsonElement? = if (triggerJson != null) {
                    triggerJson.toJsonElement()
                } else {
                    chat?.triggerData?.d()?.let { com.bumptech.glide.d_2.h(it.toJsonElement()) }?.apply {
                        // "msg_list" is renamed to "msglist" unless "msglist" is already present.
                        // After that, every entry of the "attender" object is copied to the top
                        // level.
                        if (!has("msglist")) {
                            get("msg_list")?.let { com.bumptech.glide.d_2.g(it) }?.let { messageList ->
                                add("msglist", messageList)
                                remove("msg_list")
                            }
                        }
                        get("attender")?.let { com.bumptech.glide.d_2.h(it) }?.let { attender ->
                            for ((key, value) in attender.entrySet()) {
                                add(key, value)
                            }
                        }
                        // The trigger's time is added as a long under "time".
                        chat?.triggerData?.b()?.let { addProperty("time", it.toLong()) }
                        // Bot triggers get a "botid" taken from "attender" when it is valid,
                        // BOT_MESSAGE as mode and module, and the session's lsid.
                        if (has("isBot")) {
                            val botId = com.bumptech.glide.d_2.i(get("attender")).takeIf { it.isValid() }
                            if (botId != null) {
                                addProperty("botid", botId)
                            }
                            addProperty("mode", "BOT_MESSAGE")
                            addProperty("module", "BOT_MESSAGE")
                            addProperty("lsid", DataModule.getSessionPreferences().getString("lsid", null))
                        } else {
                            // For other triggers, "value" becomes both "message" and "triggername"
                            // when there is no "message", and "sender_name" is renamed to
                            // "sendername".
                            if (!has("message") && has("value")) {
                                get("value")?.let { value ->
                                    val triggerName = com.bumptech.glide.d_2.i(value)
                                    addProperty("message", triggerName)
                                    addProperty("triggername", triggerName)
                                    remove("value")
                                }
                            }
                            get("sender_name")?.let { senderName ->
                                addProperty("sendername", com.bumptech.glide.d_2.i(senderName))
                                remove("sender_name")
                            }
                        }
                    }
                }

                // Custom secret fields are read from the session attributes stored for this chat's
                // conversation id and sent as a JSON object.
                val attributes = chat?.convID?.let { getSdkConfig().conversationAttributes()[it] }
                val customSecretFields = attributes?.customSecretFields?.let {
                    com.bumptech.glide.d_2.h(getGson().toJson(it).toJsonElement())
                }

                // Arguments are passed by position, so their order must match the remote method's
                // parameter list.
                val response = conversationsRemoteDataSource.openConversation(
                    screenName,
                    appId,
                    visitorWmsId,
                    content,
                    chatId,
                    questionId,
                    currentChatId,
                    meta,
                    isLoggerEnabled,
                    tzChanged,
                    refresh,
                    sessionId,
                    visitorUniqueId,
                    cvuid,
                    visitorName,
                    visitorEmail,
                    visitorPhone,
                    department,
                    campaign,
                    languageCode,
                    timeZoneId,
                    agentId,
                    customInfo,
                    respondedMessage,
                    pendingTimestamp,
                    clientInfo,
                    isCampaignSuggestionsSubscribed,
                    triggerId,
                    triggerMessage,
                    customSecretFields
                )

                // After a successful open, the stored trigger is cleared only when its id matches
                // this chat's trigger and the event is neither AccessedAnyPageOnApp nor
                // LandedOnApp.
                if (response.isSuccess) {
                    val data = response.data as ConversationResponse?
                    val triggerEvent = chat?.triggerData?.a()
                    if (chat != null && triggerEvent != null) {
                        val trigger = triggersRepository.getTrigger(chat.triggerData?.a()!!).data as Pair<*, *>?
                        val lastTriggerId = trigger?.first as String?
                        if (lastTriggerId != null && chat.triggerData?.c() == lastTriggerId) {
                            val event = chat.triggerData?.a()
                            if (event != null && event != TriggerEvent.AccessedAnyPageOnApp && event != TriggerEvent.LandedOnApp) {
                                triggersRepository.clearTrigger(chat.triggerData?.a()!!)
                            }
                        }
                    }

                    // A null response body is logged with code 15, and a body with no id with code
                    // 14. The log is chosen before onConversationUpdated runs, so it is sent even
                    // if that call throws.
                    var errorLog: ErrorLog? = null
                    runCatching {
                        errorLog = if (data == null) {
                            GeneralErrorLog(
                                "The response of open conversation is null screen name: $screenName acknowledgement key: $chatId",
                                15
                            )
                        } else if (data.id == null) {
                            GeneralErrorLog(
                                "The chat Id from response of open conversation is null screen name: $screenName acknowledgement key: $chatId",
                                14
                            )
                        } else {
                            null
                        }
                        // onConversationUpdated runs inside runCatching. An exception is logged
                        // and reported as an ExceptionErrorLog rather than failing the result.
                        onConversationUpdated(data, chatId, tzChanged, message)
                    }.exceptionOrNull()?.let { throwable ->
                        LiveChatUtil.log(throwable)
                        sendRequest(ExceptionErrorLog(1, throwable.message, throwable.stackTraceToString()))
                    }
                    errorLog?.let { sendRequest(it) }
                }

                if (!response.isSuccess) {
                    if (response.error == null) {
                        val errorResponse = SalesIQError("Error is null", -1)
                        errorResponse.code
                        errorResponse.message
                    }
                    // A failed open marks the question Failure so it can be retried later.
                    getChatRepository().updateStatusForConversation(chatId, MessageType.Question, DeliveryStatus.Failure)
                }

                // A response error takes priority. Otherwise the result carries the server chat
                // id, which may be null.
                val result = response.error?.let { SalesIQResult<String?>(it) }
                    ?: SalesIQResult((response.data as ConversationResponse?)?.chatId)
                // The in-flight marker is cleared so the next open can proceed.
                CallState.clearOngoingAddVisitRequestId()
                return@withLock result
            }

            // The message names the in-flight request when one exists and the chat already has a
            // visitor id. Otherwise it lists the missing inputs, and a null question adds
            // question, questionMessage and questionId to that list.
            val errorMessage = if (CallState.getOngoingAddVisitRequestId() != null && chat?.visitorid != null) {
                "onGoingAddVisitRequestId: " + CallState.getOngoingAddVisitRequestId() + " " + chat.visitorid
            } else {
                "The following variable(s) must not be null for open conversation Id " + chatId + ": " +
                    describeMissingFields(
                        listOf(
                            screenName to "screenName",
                            visitorWmsId to "visitorWmsId",
                            question to "question",
                            appId to "appId",
                            question?.content to "questionMessage",
                            question?.id to "questionId"
                        )
                    )
            }
            // The in-flight marker is cleared on this path as well.
            CallState.clearOngoingAddVisitRequestId()

            // A chat that already has a visitor id resends its pending messages and logs code 16.
            // Otherwise the question is marked Failure and code 9 is logged.
            if (chat?.visitorid != null) {
                sendPendingQuestions(chatId, chat)
                sendRequest(GeneralErrorLog(errorMessage, 16))
            } else {
                getChatRepository().updateStatusForConversation(chatId, MessageType.Question, DeliveryStatus.Failure)
                sendRequest(GeneralErrorLog(errorMessage, 9))
            }

            // A chat with a visitor id returns error code 6500, "Conversation already created".
            // Any other case fails with the message built above.
            if (chat?.visitorid != null) {
                val failure = SalesIQResult<Any>(SalesIQError("Conversation already created", 6500))
                LiveChatUtil.log(null as Throwable?)
                failure
            } else {
                SalesIQResult.failure<Any>(Throwable(errorMessage))
            }
        }
    }

    /**
     * Delegates to openConversationWithRetry, passing its arguments by position. On success it
     * replaces the chat id in the result with Unit, and it passes failures through unchanged.
     */
    override suspend fun startConversation(
        department: String,
        visitorWmsId: String?,
        sessionId: String?,
        meta: ConversationType?,
        isChatInitiatedWithMultipleQuestionsString: Boolean,
        isChatFromHelpCenter: Boolean,
        campaignId: String?,
        stopChat: String?,
        visitorInput: String?,
        visitorQuestion: Message?
    ): SalesIQResult<*> {
        var result: SalesIQResult<*> = openConversationWithRetry(
            department,
            visitorWmsId,
            sessionId,
            meta,
            isChatInitiatedWithMultipleQuestionsString,
            isChatFromHelpCenter,
            visitorInput,
            stopChat,
            campaignId,
            visitorQuestion
        )
        if (result.isSuccess) {
            result = result.withData(Unit)
        }
        return result
    }

    override suspend fun updateConversation(
        conversationId: String,
        unreadCount: Int?,
        visitorLastSeenTime: Long?,
        agentLastSeenTime: Long?,
        extras: SalesIQChat.Extras?
    ): SalesIQResult<*> {
        // SyncMutex serializes this with syncConversationResponse, so an update never lands in the
        // middle of a sync.
        return SyncMutex.mutex.withLock {
            getConversationsDataSource().updateConversation(
                conversationId,
                unreadCount = unreadCount,
                visitorLastSeenTime = visitorLastSeenTime,
                agentLastSeenTime = agentLastSeenTime,
                extras = extras
            )
        }
    }

    /**
     * Removes the five ongoing-context preferences only when the key matches the stored
     * acknowledgement key. A null argument matches when no key is stored.
     */
    override fun clearOngoingContext(chatEntity: String?) {
        if (chatEntity == getChatPrefs().getString(PreferenceKey.OngoingConversationContextAcknowledgementKey.toKey()).data) {
            LiveChatUtil.log("Clearing Ongoing Context Data")
            getChatPrefs().remove(PreferenceKey.OngoingConversationContextAcknowledgementKey.toKey())
            getChatPrefs().remove(PreferenceKey.OngoingConversationContextRequestedMessages.toKey())
            getChatPrefs().remove(PreferenceKey.OngoingConversationContextAppStatus.toKey())
            getChatPrefs().remove(PreferenceKey.IsOngoingConversationContextAutoReplyOn.toKey())
            getChatPrefs().remove(PreferenceKey.IsCampaignSuggestionsSubscribed.toKey())
        }
    }

    /** Stores the visitor's conversations as the server lists them again (after a send found a conversation's state changed). */
    suspend fun syncConversation(chatId: String?) {
        // Without a stored screen name nothing is fetched. A response without data leaves the
        // local conversations unchanged.
        val screenName = getChatPrefs().getScreenName() ?: return
        conversationsRemoteDataSource.getConversations(screenName).data
            ?.let { getConversationsDataSource().syncConversations(it) }
    }
}
