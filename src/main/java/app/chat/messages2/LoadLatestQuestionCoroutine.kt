/*
 * Loads a page of Question messages for a chat, passing null as the second argument, and returns
 * the first message or null.
 */
package app.chat.messages2

import app.message.MessageType
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun loadLatestQuestionCoroutine(chatId: String): Message? {
    val result = ChatMessageHelper.messagePageLoader().loadMessagesPage(
        chatId,
        null,
        MessageType.Question
    )
    // A null data field returns null before the flow is read.
    val messagesFlow = result.data as kotlinx.coroutines.flow.Flow<List<Message>?>? ?: return null
    val messages: List<Message>? = xo.c_2.G(messagesFlow)
    // An empty or null list also gives null.
    return messages?.firstOrNull()
}
