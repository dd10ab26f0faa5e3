/*
 * Sends a read call for a chat's last message, but only when that chat is the open one and the
 * message still needs reading.
 */
package app.chat.messages2

import prefs.ChatPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun markMessagesReadCoroutine(chatId: String) {

    val chat = LiveChatUtil.getChat(chatId)
    // The result's data is cast to Message, so a null data means nothing is sent.
    val lastMessage = ChatMessageHelper.messagePinner().messages.getLastMessage2(null, chatId, false).data as Message?
    if (chat?.visitorid != null && lastMessage != null) {
        val sender = lastMessage.sender
        // All checks must hold: there is a sender that fails the gp.j_2.i1 test against "$", the
        // message is neither from a bot nor marked read, the open chat has this ID, and the status
        // is neither 3 nor 4.
        if (sender != null && !gp.j_2.i1(sender, "$") && !lastMessage.isBot && lastMessage.isRead != true && ChatPreferences.getOpenChat().isOpen && chat?.chid == ChatPreferences.getOpenChat().chatId && chat?.status != 4 && chat?.status != 3) {
            // A missing uniqueID returns early without any call.
            ChatMessageHelper.getChatService().readMessage2(
                chat.visitorid!!, lastMessage.uniqueID ?: return
            )
        }
    }
}

/** [markMessagesReadCoroutine] in the class form ChatMessageHelper.markChatRead launches. */
internal class MarkMessagesReadCoroutine(
    private val chatId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = markMessagesReadCoroutine(chatId)
}
