package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessageFlagUpdateTask(private val message: Message, private val isRead: Boolean) {

    suspend fun execute() {
        // Same save as the read-mark task, but the caller sets the read flag.
        MessagesUtil.messageRepoLazy.value.saveMessage(message, isRead)
    }
}
