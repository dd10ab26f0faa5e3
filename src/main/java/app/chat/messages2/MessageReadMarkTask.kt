/*
 * Saves one message through the message repository, always passing false where
 * MessageFlagUpdateTask passes its isRead flag.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope

internal class MessageReadMarkTask(private val message: Message) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        execute()
    }

    suspend fun execute() = MessagesUtil.messageRepoLazy.value.saveMessage(message, false)
}
