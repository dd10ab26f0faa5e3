/*
 * Passes the chat's chid to the fragment's leaveMissedConversation; load does nothing else.
 */
package app.chat4

import com.zoho.livechat.android.models.SalesIQChat

internal class ChatIdLoader(
    private val chatFragment: ChatFragment,
    private val chat: SalesIQChat,
) {
    suspend fun load() {
        val chid = chat.chid
        chatFragment.leaveMissedConversation(chid)
    }
}
