package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessageReadMarkTask(private val message: Message) {

    /**
     * Always saves the message with the read flag set to false.
     */
    suspend fun execute() = MessagesUtil.messageRepoLazy.value.saveMessage(message, false)
}
