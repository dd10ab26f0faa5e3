/*
 * After a message is sent, waits for a configurable threshold and then checks the message's remote
 * status under a shared mutex. It marks the message as WmsFailure unless the remote status is
 * Sent.
 */
package app.messages

import app.coroutines.ChatMutex as MessageLocks
import app.message.DeliveryStatus
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import messagesdata.ChatRepository

class MessageSentDelay(private val repository: ChatRepository, private val chatId: String, private val messageId: String, private val sessionId: String){

    suspend operator fun invoke() {
        LiveChatUtil.log("WmsDelay, onMessageSent Success")
        // Wait for the configured threshold before checking whether the message was confirmed as sent
        System.getProperty("wms_message_waiting_threshold_duration", "10000")?.toLongOrNull()?.let { duration -> delay(duration) }
        LiveChatUtil.log("WmsDelay, onMessageSent released")
        // Holding the shared mutex keeps other holders of the same lock from running between the
        // status read and the update.
        MessageLocks.mutex.withLock {
            LiveChatUtil.log("WmsDelay, onMessageSent inside Lock")
            val getMessageStatus = repository.getRemoteSource().getMessage(chatId, messageId, null, null, sessionId).data as MessageEntity?
            if(getMessageStatus?.status != DeliveryStatus.Sent.ordinal) {
                LiveChatUtil.log("WmsDelay, onMessageSent Status updated to WmsFailure")
                repository.getRemoteSource().updateMessageStatus(sessionId, messageId, DeliveryStatus.WmsFailure)
            }
        }
    }
}
