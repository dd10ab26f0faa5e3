/*
 * Ends the chat with the given id remotely, recording who ended it.
 */
package app.chat.messages2

internal class ChatEndTask(private val chatId: String?, private val endedBy: String?) {

    suspend fun execute(){ MessagesUtil.chatMetaLazy.value.messages.remoteSource.endChat(chatId, null,null,endedBy,null)}
}
