/*
 * Fetches the chat's messages with the Reconnection scroll target; a triggered chat with a bot
 * attender first calls u4_2.i with 3000 and again with a repository-fetched value.
 */
package app.chat.reconnect

import com.google.android.gms.internal.measurement.u4_2
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import obrevel.MessageScrollTarget
import utils.StringUtils

internal suspend fun ConversationManager.botChatReconnect(
    chat: SalesIQChat,
    visitorId: String,
    response: ConversationResponse
) {
    // Triggered bot chats wait a fixed pause plus the fetched delay (in seconds) before reconnecting
    if (chat.isBotAttender && chat.isTriggeredChat) {
        u4_2.i(3000L)
        val result = chatRepository.getReconnectDelay(visitorId, response.chatId)
        // The fetched value goes through toLongOrZero and is multiplied by 1000, so "5" gives
        // 5000.
        u4_2.i(StringUtils.toLongOrZero(result.data) * 1000L)
    }
    // Every chat reaches this fetch, with three nulls and false passed through.
    apiLazy
        .value
        .fetchMessages(
            visitorId,
            response.id,
            response.chatId,
            response.wmsChatId,
            null,
            null,
            null,
            false,
            MessageScrollTarget.Reconnection
        )
}
