/*
 * Room DAO for chat message rows, whose default methods build multi-step operations out of the
 * abstract queries. syncMessages first runs updateMessageTimes, which reconciles LoadMore
 * placeholder rows against a list of server times. It then runs updateMessages, which inserts
 * incoming rows or merges them into existing ones. The methods marked @Transaction run their steps
 * as one Room transaction.
 */
package app.chat.messages

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import mappers.MessageMapper
import app.message.MessageType
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface MessageOperations {

    @Query("SELECT COUNT(*) FROM MESSAGES WHERE chat_id = :chatId AND message_id = :messageId")
    suspend fun getCount(chatId: String, messageId: String): Int

    fun getMessagesByType(messageId: String?, chatId: String, type: String): Flow<List<MessageEntity>?>

    fun getChatInviteMessages(chatId: String, userNumber: String): Flow<List<MessageEntity>?>

    // Returns -1 when the message was not inserted
    suspend fun saveMessage(message: MessageEntity): Long

    suspend fun insertMessage(message: MessageEntity)

    suspend fun updateMessage(message: MessageEntity): Long

    suspend fun updateAcknowledgement(acknowledgementKey: String?, chatId: String, messageId: String): MessageEntity?

    suspend fun deleteMessage(chatId: String, messageId: String)

    suspend fun deleteMessagesByType(chatId: String, type: String)

    suspend fun existsMessage(chatId: String, messageId: String): Boolean {
        // True only when exactly one row matches, so both zero rows and duplicate rows give false.
        return getCount(chatId, messageId) == 1
    }

    @Transaction
    suspend fun updateMessageTimes(chatId: String, messageTimes: List<Long>?, transform: (String, Long) -> MessageEntity) {
        // Reads only the first emission of the flow as a snapshot, and treats a null list as
        // empty.
        val messageList = getMessagesByType(null, chatId, MessageType.LoadMore.stringValue).first() ?: emptyList()
        val oldMessages: MutableList<MessageEntity> = mutableListOf()
        oldMessages.addAll(messageList)
        messageTimes?.let { times ->
            for(time in times) {
                // Each time removes at most one matching placeholder, so a duplicate row for the
                // same server time stays in the delete list.
                val indexToRemove = oldMessages.indexOfFirst { (it.time.serverTime == time)  }
                if(indexToRemove != -1) {
                    oldMessages.removeAt(indexToRemove)
                }
                // The transformed row is written for every time, whether or not a placeholder
                // matched it.
                updateMessage(transform(chatId, time))
            }
        } ?: run {
            // A null list deletes every LoadMore row. For example, with placeholders at 100 and
            // 200 and times [200, 300], rows for 200 and 300 are updated and only the placeholder
            // at 100 is deleted below.
            deleteMessagesByType(chatId, MessageType.LoadMore.stringValue)
        }
        for(message in oldMessages) {
            deleteMessage(chatId, message.messageId)
        }
    }

    suspend fun processChatInvites(chatId: String, userNumber: String) {
        val messagesFlow = getChatInviteMessages(chatId, userNumber)
        val messages = messagesFlow.first()
        // Returns early when the query yields null, and throws if L() returns null.
        val extractedMessages = MessageMapper.toMessages(messages ?: return, MobilistenInitProvider.L()!!)
        val messagesToDelete = extractedMessages.filter {
            it.extras?.isTriggerChatInvite == true
        }
        for(message in messagesToDelete) {
            deleteMessage(message.chatId, message.id)
        }
    }

    @Transaction
    suspend fun updateMessages(messages: List<MessageEntity>) {
        for(message in messages) {
            var updatedMessageEntity = message
            // Per saveMessage's contract, -1 means the row was not inserted, so the stored row is
            // merged instead.
            val result = saveMessage(message)
            // if message already exists
            if (result == -1L) {
                // The merge runs only when updateAcknowledgement returns a row. A positive stored
                // clientTime or previousMessageTime is kept, a true readStatus stays true, and a
                // non-null isTyping is copied.
                updateAcknowledgement(message.acknowledgementKey, message.chatId, message.messageId)?.let {
                    var time = updatedMessageEntity.time
                    if(it.time.clientTime > 0L) {
                        time = time.copy(clientTime = it.time.clientTime)
                        updatedMessageEntity = updatedMessageEntity.copy(time = time)
                    }
                    if(it.time.previousMessageTime > 0L) {
                        // Builds on the local time value, so any clientTime taken above is kept as
                        // well.
                        updatedMessageEntity = updatedMessageEntity.copy(time = time.copy(previousMessageTime = it.time.previousMessageTime))
                    }
                    if(it.readStatus == true) {
                        updatedMessageEntity = updatedMessageEntity.copy(readStatus = true)
                    }
                    it.isTyping?.let { typing ->
                        updatedMessageEntity = updatedMessageEntity.copy(isTyping = typing)
                    }
                    updateMessage(updatedMessageEntity)
                }
            }
        }
    }

    suspend fun deleteMessages(chatId: String, messageIds: List<String>) {
        for(messageId in messageIds) {
            deleteMessage(chatId, messageId)
        }
    }

    // The Boolean of each pair tells whether the message is inserted (true) or updated (false)
    suspend fun insertOrUpdateMessages(firstMessage: Pair<MessageEntity, Boolean>, secondMessage: Pair<MessageEntity, Boolean>): Boolean {
        // The first pair is always written before the second, and the method returns true whenever
        // neither write throws.
        if(firstMessage.second) {
            insertMessage(firstMessage.first)
        } else {
            updateMessage(firstMessage.first)
        }
        if(secondMessage.second) {
            insertMessage(secondMessage.first)
        } else {
            updateMessage(secondMessage.first)
        }
        return true
    }

    suspend fun syncMessages(chatId: String, messageTimes: List<Long>?, messages: List<MessageEntity>, transform: (String, Long) -> MessageEntity) {
        // syncMessages is not marked @Transaction itself, so placeholder reconciliation and the
        // message saves commit separately, in this order.
        updateMessageTimes(chatId, messageTimes, transform)
        updateMessages(messages)
    }
}
