/*
 * Saves one message through the message repository with the given isRead flag, either called
 * directly or launched as a coroutine block.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope

internal class MessageFlagUpdateTask(private val message: Message, private val isRead: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        MessagesUtil.messageRepoLazy.value.saveMessage(message, isRead)
    }
}
