/*
 * Saves one message through the messages layer. Unlike the sibling tasks, it runs only through
 * execute.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessageStatusUpdateTask(private val message: Message) {

    suspend fun execute() {
        MessagesUtil.mimeLazy.value.messages.saveMessage(message)
    }
}
