/*
 * Sends a read receipt for the first message that is unread, not from this visitor, not from a bot
 * and has a uniqueID accepted by gp.j_2.J0. It does so only when the chat has status 2, a visitor
 * id, and the open-chat preference is open.
 */
package app.chat4

import prefs.ChatPreferences
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun ChatFragment.readMessage() {
    val unreadMessage = chatViewModel.messagesStateFlow.value?.firstOrNull { it?.sender != LiveChatUtil.getAnnonID() && it?.isRead != true && it != null && !it.isBot && it.uniqueID != null && gp.j_2.J0(it.uniqueID, "_", false) }
    val isValidForRead = unreadMessage != null && chat?.status == 2 && chat?.visitorid != null && ChatPreferences.getOpenChat().isOpen
    if (isValidForRead) {
        chatViewModel.readMessage(chat?.visitorid!!, unreadMessage!!.uniqueID)
    }
}
