/*
 * Builds a message entity from incoming params and stores it only when it has no predecessor or
 * follows the stored last message. Everything runs under the shared Dispatchers mutex.
 */
package app.chat.sync

import java.util.Hashtable
import kotlinx.coroutines.sync.withLock
import locks.Dispatchers
import messages.MessageFactory

class MessageSaveRoutine(private val params: Hashtable<String, Any>, private val holder: ChatDataHolder) {

    suspend fun run(): Unit = Dispatchers.mutex.withLock {
        // Without a chid entry nothing is built or saved.
        val chid = params["chid"] ?: return@withLock
        val messageEntity = MessageFactory.createMessageEntity(params, null, chid.toString())
        val existing = holder.messagesRepository.value.getLastMessage(messageEntity.conversationId, messageEntity.chatId, false).data
        // A message that follows another one is saved only when that previous message is the stored last one
        val willSave = if(messageEntity.time.previousMessageTime == -1L) {
            messageEntity
        } else {
            // With previousMessageTime 500, the entity is saved only if the stored last message
            // has serverTime 500. It is dropped when no last message exists.
            if(existing != null && existing.time?.serverTime == messageEntity.time.previousMessageTime) {
                messageEntity
            } else {
                null
            }
        }
        willSave?.let {
            holder.messagesRepository.value.saveMessage(messageEntity, true)
        }
    }
}
