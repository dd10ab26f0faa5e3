/*
 * Saves a batch of messages, with optional typing pauses. With no delay, each message is saved
 * alone with a false flag. Otherwise the whole batch is saved first. Then each message in turn has
 * its typing state set, waits, and has the state cleared to null, so the waits run back to back.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

internal class TypingDelayMessagesTask(private val delayMillis: Long?, private val messages: List<Message>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        if (delayMillis == null) {
            for (message in messages) {
                MessagesUtil.messageRepoLazy.value.saveMessage(message, false)
            }
        } else {
            MessagesUtil.readReceiptLazy.value.messages.saveMessages(messages, true)
            for (message in messages) {
                MessagesUtil.uploadLazy.value.messages.remoteSource.setTypingState(
                    message.chatId,
                    message.id,
                    true
                )
                val typingDelay = message.meta?.typingDelay ?: delayMillis
                // Values are seconds despite the name. A typingDelay of 2 waits 2000 ms, and
                // without one a delayMillis of 3 waits 3000 ms.
                delay(typingDelay * 1000)
                MessagesUtil.uploadLazy.value.messages.remoteSource.setTypingState(
                    message.chatId,
                    message.id,
                    null
                )
            }
        }
    }
}
