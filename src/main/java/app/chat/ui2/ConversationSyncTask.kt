/*
 * Passes a chat's sync request to the conversation repository, and does nothing when the chat id
 * is null.
 */
package app.chat.ui2

import app.conversation.ConversationRepository
import app.receiver.AudioAction

suspend fun syncConversation(chatId: String?, zMessage: AudioAction, json: com.google.gson.JsonObject?) {
    chatId?.let { id ->
        (LauncherUtils.contactRepositoryHolder.repository as ConversationRepository).sync(id, zMessage, json)
    }
}
