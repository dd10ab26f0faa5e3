package messages

import android.app.Application
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import json.MapperDefaults as MappingOptions
import feedback.FeedbackVisibilityCheck
import kotlinx.coroutines.flow.firstOrNull
import mappers.MessageMapper
import app.message.DeliveryStatus
import app.message.MessageType
import keys.PreferenceKey
import repositories.MessageCleaner
import errors.ApiError
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import utils.StringUtils
import java.io.File

internal class ChatRepository : MessageCleaner {
    private val application: Application
    private val chatSettings: Lazy<*>
    private val attachmentStore: Lazy<*>
    private val dependencyThree: Lazy<*>
    private val channelStore: Lazy<*>
    private val attachmentsLazy: Lazy<*>
    private val chatsLazy: Lazy<*>
    private val syncLazy: Lazy<*>
    private val chatFilter: FeedbackVisibilityCheck

    internal companion object {
        private var instance: ChatRepository? = null
        private val lock = Any()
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
        // Null extras or null or empty chainedMessageIds fall back to marking the single message.
        // This check also guards the non-null assertion below.
        if (!StringUtils.isNotNullOrEmpty(extras?.chainedMessageIds)) {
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
                // Rows are updated in one batch before each message is marked, so the stored
                // status is Failure even if a later markMessageFailed call throws.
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
            // The early return happens before any lookup, so nothing is deleted in this case.
            val result = ApiResult<Unit>(ApiError("ShowFeedbackAfterSkip is enabled"))
            LiveChatUtil.log(null as Throwable?)
            return result
        }

        // Fetch the feedback messages from the local source
        val messagesFlow = getRemoteSource().getMessagesFlowByType(null, conversationId, MessageType.Feedback).data
            ?: return ApiResult(Unit)

        // Only the first emission is taken, a snapshot of the feedback messages at this moment.
        val messageEntities = messagesFlow.firstOrNull() ?: return ApiResult(Unit)

        // Map the message entities to Message objects
        val mappedMessages = MessageMapper.toMessages(messageEntities, application, MappingOptions.DEFAULT, chatFilter)

        // Filter the messages that have no rating
        val filteredMessages = mappedMessages.filter { it.attachment?.rating == null }

        // deleteMessagesByType removes every Feedback message of that chat, so later unrated
        // messages in the same chat are deleted again without effect.
        filteredMessages.forEach { message ->
            if (chatFilter.invoke(isFromEndRequest, message.chatId)) {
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
        val messageEntity = getRemoteSource().getMessage(conversationId, null, null, messageId).data
        if (messageEntity != null) {
            val message: Message? = MessageMapper.toMessage(
                messageEntity, application, MappingOptions.DEFAULT, false, false, chatFilter
            )
            if (message != null) {
                // Outside the chain path, only the file of the message itself is removed.
                if (!includeChainedMessages || !message.isChainedMessage) {
                    message.extras?.localFilePath?.let { filePath -> File(filePath).delete() }
                } else {
                    // A chained message is expected to carry chainedMessageIds; a null value
                    // throws here, and this method does not catch it.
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
                    // All chained rows are deleted under the chatId of the first mapped message.
                    // An empty list deletes nothing here.
                    val firstMessage = chainedMessages.firstOrNull()
                    if (firstMessage != null) {
                        getRemoteSource().deleteMessagesByIds(firstMessage.chatId, chainedMessages.map { it.id })
                    }
                }
            }
        }

        // The message row is deleted even when the lookup or the mapping above returned null.
        val result = getRemoteSource().deleteMessage(conversationId, messageId)

        // Remove the conversation when it has no messages left
        val remainingMessages = getRemoteSource().getMessagesFlow(null, conversationId).data?.firstOrNull()
        // The conversation is removed only when the flow yields an empty list. A null flow or no
        // emission keeps it.
        if (remainingMessages != null && remainingMessages.size == 0) {
            getConversationsLocalDataSource().delete(conversationId)
        }
        return result
    }

    suspend fun deleteMessageOnServer(deviceId: String, chatId: String): Any? {
        val screenName = getSettings().getScreenName()
        // A null or empty screen name is returned as an error response instead of being thrown,
        // and the sync source is not called.
        if (screenName.isNullOrEmpty()) {
            // Report the missing screen name as an error response
            val missingValues = ArrayList<Pair<String?, String>>()
            missingValues.add(Pair(screenName, "screenName"))
            val error = Throwable("The following variable must not be null for delete message (DELETE): " + joinMissingValues(missingValues))
            return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(SalesIQResponse.b(error))
        }

        val result = getSyncSource().deleteMessage(screenName, deviceId, chatId)
        return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(result)
    }

    /**
     * Deletes the downloaded media files of every Message of type Image, Video, File, and Audio.
     * The ids of the messages whose file could not be deleted are passed on to the local source.
     * @param conversationId String - matched against chat_id when not empty
     * @param chatId String - matched against conversation_id otherwise
     */
    public suspend fun deleteDownloadedMedia(conversationId: String, chatId: String): Any? {
        val failedMessageIds = ArrayList<String>()

        val mediaTypes = listOf(
            MessageType.Video,
            MessageType.Audio,
            MessageType.File,
            MessageType.Image
        )

        // Filter by chat_id when given, otherwise by conversation_id
        val selection: String
        val selectionArg: String
        // An empty conversationId switches the filter to conversation_id = chatId, so exactly one
        // of the two ids is ever used.
        if (conversationId.length > 0) {
            selection = "chat_id = ?"
            selectionArg = conversationId
        } else {
            selection = "conversation_id = ?"
            selectionArg = chatId
        }
        // The type conditions are grouped in parentheses so that the chat filter applies to all
        // four types. Without them, AND binds tighter than OR, and media rows from every chat
        // would match. Only the selection value is bound as a parameter; the type strings come
        // from MessageType.stringValue.
        val query = "SELECT * from messages WHERE " + selection + " AND (" +
            mediaTypes.map { it.stringValue }.joinToString(" OR ") { "type = '$it'" } + ')'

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
                        // File.delete also returns false when the file is already gone, so such
                        // messages are reported too. Only messages with localFileSize > 0 reach
                        // this point.
                        failedMessageIds.add(message.id)
                    }
                }
            }

        // The ids of files that could not be deleted are passed on with conversationId, not with
        // the value the query was filtered by.
        return getRemoteSource().clearLocalFileDetails(conversationId, failedMessageIds)
    }
}
