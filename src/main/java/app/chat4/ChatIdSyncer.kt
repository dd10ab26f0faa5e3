/*
 * Hands the given chat's chid to leaveMissedConversation on the fragment; sync adds no other step.
 */
package app.chat4

import com.zoho.livechat.android.models.SalesIQChat

internal class ChatIdSyncer(
    private val chatFragment: ChatFragment,
    private val chat: SalesIQChat,
) {
    suspend fun sync() {
        val chid = chat.chid
        chatFragment.leaveMissedConversation(chid)
    }
}
